package com.brirolin.core.trouble.shooting;

/**
 * Resource ids of the troubleshooting module. Its resources are linked into the app's table, so each
 * field takes its value from the app R class that aapt2 writes.
 */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int assistant_baseline_adb_24 = com.braradex.xcam.R.drawable.assistant_baseline_adb_24;
    public static final int assistant_baseline_adb_24_actived = com.braradex.xcam.R.drawable.assistant_baseline_adb_24_actived;
    public static final int assistent_scroll_to_end_activated = com.braradex.xcam.R.drawable.assistent_scroll_to_end_activated;
    public static final int assistent_scroll_to_end_disabled = com.braradex.xcam.R.drawable.assistent_scroll_to_end_disabled;
    public static final int baseline_event_note_24 = com.braradex.xcam.R.drawable.baseline_event_note_24;
    public static final int baseline_event_note_24_activated = com.braradex.xcam.R.drawable.baseline_event_note_24_activated;

    private drawable() {}
  }

  public static final class id {
    public static final int agree = com.braradex.xcam.R.id.agree;
    public static final int audio_noise_reduction_check_box = com.braradex.xcam.R.id.audio_noise_reduction_check_box;
    public static final int buffering_threshold_view = com.braradex.xcam.R.id.buffering_threshold_view;
    public static final int close = com.braradex.xcam.R.id.close;
    public static final int console_close = com.braradex.xcam.R.id.console_close;
    public static final int console_close_view = com.braradex.xcam.R.id.console_close_view;
    public static final int console_debug_mode = com.braradex.xcam.R.id.console_debug_mode;
    public static final int console_event = com.braradex.xcam.R.id.console_event;
    public static final int console_list_view = com.braradex.xcam.R.id.console_list_view;
    public static final int console_scroll_to_end = com.braradex.xcam.R.id.console_scroll_to_end;
    public static final int console_scroll_to_end_view = com.braradex.xcam.R.id.console_scroll_to_end_view;
    public static final int console_view = com.braradex.xcam.R.id.console_view;
    public static final int container = com.braradex.xcam.R.id.container;
    public static final int debugging_qrcode = com.braradex.xcam.R.id.debugging_qrcode;
    public static final int decrease_buffering_threshold = com.braradex.xcam.R.id.decrease_buffering_threshold;
    public static final int fixed_threshold_adjust_view = com.braradex.xcam.R.id.fixed_threshold_adjust_view;
    public static final int force_aec_check_box = com.braradex.xcam.R.id.force_aec_check_box;
    public static final int force_software_decoding_check_box = com.braradex.xcam.R.id.force_software_decoding_check_box;
    public static final int http_logging = com.braradex.xcam.R.id.http_logging;
    public static final int increase_buffering_threshold = com.braradex.xcam.R.id.increase_buffering_threshold;
    public static final int logging_upload = com.braradex.xcam.R.id.logging_upload;
    public static final int media_capture = com.braradex.xcam.R.id.media_capture;
    public static final int qr_code_iv = com.braradex.xcam.R.id.qr_code_iv;
    public static final int reject = com.braradex.xcam.R.id.reject;
    public static final int stop_capture_media = com.braradex.xcam.R.id.stop_capture_media;
    public static final int stop_capture_media_bg = com.braradex.xcam.R.id.stop_capture_media_bg;
    public static final int stop_capture_media_tips = com.braradex.xcam.R.id.stop_capture_media_tips;
    public static final int text_view_item = com.braradex.xcam.R.id.text_view_item;
    public static final int title = com.braradex.xcam.R.id.title;
    public static final int video_buffering_adaptive_check_box = com.braradex.xcam.R.id.video_buffering_adaptive_check_box;
    public static final int video_buffering_check_box = com.braradex.xcam.R.id.video_buffering_check_box;
    public static final int video_buffering_threshold = com.braradex.xcam.R.id.video_buffering_threshold;
    public static final int webview = com.braradex.xcam.R.id.webview;
    public static final int window_position = com.braradex.xcam.R.id.window_position;
    public static final int window_position_view = com.braradex.xcam.R.id.window_position_view;

    private id() {}
  }

  public static final class layout {
    public static final int activity_debugging_qr_code_permission = com.braradex.xcam.R.layout.activity_debugging_qr_code_permission;
    public static final int activity_debugging_qr_code_show = com.braradex.xcam.R.layout.activity_debugging_qr_code_show;
    public static final int view_assistant_console_item = com.braradex.xcam.R.layout.view_assistant_console_item;
    public static final int view_debugging_assistant = com.braradex.xcam.R.layout.view_debugging_assistant;

    private layout() {}
  }
}
