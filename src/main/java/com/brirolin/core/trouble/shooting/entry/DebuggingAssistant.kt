/*
 * Builds an on-screen diagnostics panel that is inflated once, added over an activity's decor view
 * on demand, and opened by a tap or a long press on a view the caller supplies. Its menu changes
 * global media settings (software decoding, noise reduction, forced communication audio mode,
 * video buffering mode and threshold), starts log upload or media capture export, and opens an
 * HTTP log list or a QR code screen. A floating console subscribes to ConsoleEvents, filters
 * events by deviceId, turns each event into a tagged line and keeps two histories, from which
 * visibleItems is rebuilt for the list adapter. The single progressDialog field is shared by
 * upload and export. captureAnimator pulses the stop button while mediaExporter reports capturing,
 * and hideConsole and toggleMediaCapture keep the two in step.
 */
package com.brirolin.core.trouble.shooting.entry

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.asTimeWithMs
import com.brirolin.core.buffering.BufferMode.AUTO
import com.brirolin.core.buffering.BufferMode.FIXED
import com.brirolin.core.buffering.BufferMode.OFF
import com.brirolin.core.buffering.VideoBufferingConfigure
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.http.DebuggingHttpListActivity
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcode
import com.tg.appcommon.android.TGLog
import com.tg.data.media.AudioDecoder
import com.tg.data.media.AudioRecorder
import com.tg.data.media.MediaDecoderConfig

/**
 * 诊断助手入口
 */
class DebuggingAssistant private constructor(
    private val activity: Activity,
    clickEntry: View,
    singleClickMode: Boolean
) {
    /**
     * Flipped by the console icon and reset by the close view; when it turns true the histories
     * are wiped and the consumer is subscribed.
     */
    private var consoleShown = false
    /**
     * The cast requires the layout root to be an AttachObservableFrameLayout, because its
     * attachment callback is what unsubscribes the console on detach.
     */
    private lateinit var rootView: AttachObservableFrameLayout
    private lateinit var stopCaptureButton: View
    private lateinit var stopCaptureBackground: View
    private lateinit var stopCaptureTips: View
    private lateinit var softDecodeCheckBox: CheckBox
    private lateinit var noiseReductionCheckBox: CheckBox
    private lateinit var forceAecCheckBox: CheckBox
    private lateinit var consoleEventIcon: ImageView
    private lateinit var bufferingCheckBox: CheckBox
    private lateinit var adaptiveBufferingCheckBox: CheckBox
    private lateinit var consoleListView: ListView
    private lateinit var scrollToEndIcon: ImageView
    private lateinit var debugModeIcon: ImageView
    private lateinit var thresholdText: TextView
    private lateinit var bufferingThresholdView: View
    private lateinit var fixedThresholdView: View
    private lateinit var containerView: View
    private lateinit var consoleView: View //控制台
    /**
     * Backing list handed to the adapter, which reads it in place; it is cleared and refilled,
     * never reassigned, so the adapter keeps seeing the same instance.
     */
    private val visibleItems: MutableList<String> = mutableListOf()
    /**
     * Every formatted console line since the console was last opened, at any level; copied into
     * visibleItems when debugMode is on.
     */
    private val allItems: MutableList<String> = mutableListOf()
    /**
     * Only lines whose level is not DEBUG; copied into visibleItems when debugMode is off. This
     * class never trims either history; both are cleared only when the console is opened.
     */
    private val infoItems: MutableList<String> = mutableListOf()
    private lateinit var adapter: ColorAlternatingArrayAdapter
    var deviceId:String = "" //如果deviceId不为空字符串，则根据入参过滤console 库消息，只展示指定 deviceId 的消息

    /**
     * Shared by log upload and media export; whichever starts later dismisses the earlier dialog
     * before replacing this reference.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Non-null only while the stop button is pulsing; every path that hides the button cancels it
     * and sets it back to null.
     */
    private var captureAnimator: ObjectAnimator? = null
    /**
     * When true, each change to visibleItems is followed by a posted scroll to the last row.
     */
    private var autoScroll = false
    /**
     * Chooses which history fills visibleItems: allItems when true, infoItems when false.
     */
    private var debugMode = false
    /**
     * Read by updateConsoleLayout to pin the console to the top (below the status bar) or to the
     * bottom.
     */
    private var topAligned = false
    /**
     * Start colour of the pulse is red with zero alpha, so with ArgbEvaluator the button fades
     * from invisible to opaque red without passing through another hue.
     */
    private val transparentRed: Int = Color.argb(0, 255, 0, 0);
    /**
     * Held as fields so that show() can detach them and later reattach the very same instances.
     */
    private lateinit var adaptiveListener: CompoundButton.OnCheckedChangeListener
    private lateinit var bufferingListener: CompoundButton.OnCheckedChangeListener
    private lateinit var mediaExporter: MediaCaptureExporter
    /**
     * The same instance is passed to subscribe and unsubscribe, which lets unsubscribe match the
     * earlier subscription.
     */
    private lateinit var consoleEventConsumer: Consumer<ConsoleEvents.Event>

    init {
        // Inflated with no parent, so no layout params from the root apply; show() supplies
        // MATCH_PARENT params when it adds the view.
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.view_debugging_assistant, null) as AttachObservableFrameLayout
        val loggingUploadView = rootView.findViewById<View>(R.id.logging_upload)
        val titleView = rootView.findViewById<View>(R.id.title)
        val debuggingQrcodeView = rootView.findViewById<View>(R.id.debugging_qrcode)
        val mediaCaptureView = rootView.findViewById<TextView>(R.id.media_capture)
        stopCaptureButton = rootView.findViewById<View>(R.id.stop_capture_media)
        stopCaptureBackground = rootView.findViewById<View>(R.id.stop_capture_media_bg)
        stopCaptureTips = rootView.findViewById<View>(R.id.stop_capture_media_tips)
        softDecodeCheckBox = rootView.findViewById(R.id.force_software_decoding_check_box)
        noiseReductionCheckBox = rootView.findViewById<CheckBox>(R.id.audio_noise_reduction_check_box)
        forceAecCheckBox = rootView.findViewById<CheckBox>(R.id.force_aec_check_box)
        consoleEventIcon = rootView.findViewById<ImageView>(R.id.console_event)
        bufferingCheckBox = rootView.findViewById(R.id.video_buffering_check_box)
        adaptiveBufferingCheckBox = rootView.findViewById(R.id.video_buffering_adaptive_check_box)
        consoleListView = rootView.findViewById<ListView>(R.id.console_list_view)
        scrollToEndIcon = rootView.findViewById<ImageView>(R.id.console_scroll_to_end)
        val scrollToEndView = rootView.findViewById<View>(R.id.console_scroll_to_end_view)
        val windowPositionView = rootView.findViewById<View>(R.id.window_position_view)
        val consoleCloseView = rootView.findViewById<View>(R.id.console_close_view)
        val windowPositionIcon = rootView.findViewById<ImageView>(R.id.window_position)
        debugModeIcon = rootView.findViewById<ImageView>(R.id.console_debug_mode)
        val consoleCloseIcon = rootView.findViewById<ImageView>(R.id.console_close)
        val increaseThresholdView = rootView.findViewById<ImageView>(R.id.increase_buffering_threshold)
        val decreaseThresholdView = rootView.findViewById<ImageView>(R.id.decrease_buffering_threshold)
        thresholdText = rootView.findViewById<TextView>(R.id.video_buffering_threshold)
        bufferingThresholdView = rootView.findViewById<View>(R.id.buffering_threshold_view)
        fixedThresholdView = rootView.findViewById<View>(R.id.fixed_threshold_adjust_view)
        containerView = rootView.findViewById<View>(R.id.container)
        consoleView = rootView.findViewById<View>(R.id.console_view)

        // Checked writes AUTO and unchecked writes FIXED; the threshold views are then refreshed
        // to match.
        adaptiveListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            VideoBufferingConfigure.setMode(if (isChecked) AUTO else FIXED)
            refreshBufferingThreshold()
        }
        // Unchecked means OFF. Checked resolves the mode from the adaptive box: for example,
        // buffering on with adaptive unchecked writes FIXED.
        bufferingListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            VideoBufferingConfigure.setMode(if (!isChecked) OFF else if (adaptiveBufferingCheckBox.isChecked) AUTO else FIXED)
            refreshBufferingThreshold()
        }

        mediaExporter = MediaCaptureExporter(activity)
        // Drives the shared progressDialog through the export: a spinner on start, a percentage on
        // update, and an alert with the outcome on finish.
        mediaExporter.progressListener = object : MediaCaptureExporter.ProgressListener {
            override fun onStart() {
                // Any dialog still showing, such as an upload spinner, is dismissed before the
                // shared field is overwritten, so no dialog is left without a reference.
                progressDialog?.dismiss()

                progressDialog = ProgressDialog(activity)
                progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog!!.setMessage("正在导出...")
                progressDialog!!.isIndeterminate = true
                progressDialog!!.setCancelable(false) // 设置不可取消
                progressDialog!!.show()
            }

            // Only the percentage is shown; the message argument is not used here. Does nothing if
            // no dialog exists.
            override fun onUpdate(progress: Int, message: String) {
                progressDialog?.setMessage("正在导出：$progress%")
            }

            // Dismisses the spinner, then shows a non-cancelable alert that includes the
            // exporter's message on both success and failure.
            override fun onFinish(success: Boolean, message: String) {
                progressDialog?.dismiss()
                if (success) {
                    this@DebuggingAssistant.showAlert(
                        "采集结束",
                        "\n成功\n\n$message \n\n截图此页面，发给开发人员"
                    )
                } else {
                    this@DebuggingAssistant.showAlert("采集结束", "\n失败 \n\n $message")
                }
            }
        }

        //console
        consoleEventConsumer = Consumer { event: ConsoleEvents.Event ->
            TGLog.i(TAG, "[onMediaEvent] $event")
            // The filter applies only when both ids are non-empty. With deviceId "A", an event for
            // "B" is dropped, while an event with an empty id, or any event when deviceId is
            // empty, is shown.
            if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(event.deviceId) && event.deviceId != deviceId){
                TGLog.i(TAG, "[onMediaEvent] filtered.")
                return@Consumer
            }
            // The list and adapter are changed inside a post to the list view, so events delivered
            // on other threads update the UI on the view's thread.
            consoleListView.post { appendConsoleLine(event, this@DebuggingAssistant) }
        }
        ConsoleEvents.clear()
        TGLog.i(TAG, "[init] ")
        // In single-click mode a tap opens the panel; otherwise a long press does, and returning
        // true consumes it so no click follows.
        if (singleClickMode) {
            clickEntry.setOnClickListener { show() }
        } else {
            clickEntry.setOnLongClickListener { show(); true }
        }
        // Opens the HTTP log list and closes the menu.
        rootView.findViewById<View>(R.id.http_logging).setOnClickListener {
            val intent = Intent(activity, DebuggingHttpListActivity::class.java)
            activity.startActivity(intent)
            hideConsole()
        }
        // Detaching from the window drops the console subscription, so events stop being posted to
        // a view that is no longer shown.
        rootView.attachmentListener = Consumer { attached ->
            TGLog.i(TAG, "[attach-event] $attached")
            if (!attached) {
                ConsoleEvents.unsubscribe(consoleEventConsumer)
            }
        }
        // A tap on the menu container closes the menu.
        containerView.setOnClickListener { hideConsole() }
        // The floating stop button and the menu's capture entry both go through
        // toggleMediaCapture.
        stopCaptureButton.setOnClickListener { toggleMediaCapture() }
        debuggingQrcodeView.setOnClickListener {
            TGLog.i(TAG, "[onDebuggingQrCode] ")
            DebuggingQrcode.create(activity)
            hideConsole()
        }
        loggingUploadView.setOnClickListener{ uploadLogging() }
        mediaCaptureView.setOnClickListener { toggleMediaCapture() }
        // Each box is set from its current global value before its listener is attached, so this
        // first sync writes nothing back.
        softDecodeCheckBox.setChecked(MediaDecoderConfig.getInstance().isUseSoftDecoder)
            softDecodeCheckBox.setOnCheckedChangeListener(::onSoftDecodeChanged)
            noiseReductionCheckBox.setChecked(AudioDecoder.ENABLE_DENOISE_BY_ASSISTANT)
            noiseReductionCheckBox.setOnCheckedChangeListener(::onNoiseReductionChanged)
            forceAecCheckBox.setChecked(AudioRecorder.FORCE_MODE_IN_COMMUNICATION)

        // Writes the static flag directly and closes the menu.
        forceAecCheckBox.setOnCheckedChangeListener{ buttonView, isChecked ->
            AudioRecorder.FORCE_MODE_IN_COMMUNICATION = isChecked
            hideConsole()
        }
        // Toggles the console between top and bottom and applies the change right away.
        windowPositionView.setOnClickListener {
            topAligned = !topAligned
            updateConsoleLayout()
        }
        // Opening wipes all three lists, subscribes, positions the console and closes the menu so
        // the console stays visible; closing hides it, unsubscribes and closes the menu.
        consoleEventIcon.setOnClickListener{ // 控制台悬浮窗
            consoleShown = !consoleShown
            if (consoleShown) {
                consoleView.visibility = View.VISIBLE
                // Because the histories are wiped on every opening, the console shows only events
                // that arrive after the new subscription.
                allItems.clear()
                infoItems.clear()
                visibleItems.clear()
                adapter.notifyDataSetChanged()
                ConsoleEvents.subscribe(consoleEventConsumer)
                updateConsoleLayout()
                consoleEventIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.baseline_event_note_24_activated
                    )
                )
                hideConsole()
            } else {
                consoleView.visibility = View.GONE
                ConsoleEvents.unsubscribe(consoleEventConsumer)
                hideConsole()
                consoleEventIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.baseline_event_note_24
                    )
                )
            }
        }

        // Toggles auto-scroll and swaps the icon; turning it on jumps straight to the last row.
        scrollToEndView.setOnClickListener {
            autoScroll = !autoScroll
            if (autoScroll) {
                scrollToEndIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.assistent_scroll_to_end_activated
                    )
                )
            } else {
                scrollToEndIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.assistent_scroll_to_end_disabled
                    )
                )
            }
            // The size check avoids calling setSelection with -1 on an empty list.
            if (autoScroll && visibleItems.size > 0) {
                consoleListView.post { consoleListView.setSelection(visibleItems.size - 1) }
            }
        }
        // Closes the console from its own close view: clears debugMode and consoleShown, restores
        // the event icon, hides the console and unsubscribes.
        consoleCloseView.setOnClickListener {
            debugMode = false
            consoleShown = false
            consoleEventIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.baseline_event_note_24
                )
            )
            consoleView.setVisibility(View.GONE)
            ConsoleEvents.unsubscribe(consoleEventConsumer)
        }

        // Switches between the full history and the non-DEBUG history and rebuilds visibleItems
        // from the chosen list.
        debugModeIcon.setOnClickListener{
            debugMode = !debugMode
            if (debugMode) {
                debugModeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.assistant_baseline_adb_24_actived
                    )
                )
            } else {
                debugModeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.assistant_baseline_adb_24
                    )
                )
            }
            // Cleared and refilled in place so the adapter's list reference stays valid.
            visibleItems.clear()
            if (debugMode) {
                visibleItems.addAll(allItems);
            } else {
                visibleItems.addAll(infoItems);
            }
            adapter.notifyDataSetChanged()
            scrollToEndIfPinned()
        }

        // Raises the threshold by 100 ms with no upper bound here, for example 300 to 400, then
        // shows the value read back from the configuration.
        increaseThresholdView.setOnClickListener{
            VideoBufferingConfigure.setThreshold(VideoBufferingConfigure.getThreshold() + 100)
            thresholdText.text = VideoBufferingConfigure.getThreshold().toString()
            T.show("调整为 " + VideoBufferingConfigure.getThreshold() + " 毫秒\n下一次进入视频播放时才会生效")
        }
        // Lowers the threshold by 50 ms, then clamps it to a floor of 50. For example, 120 becomes
        // 70, 80 becomes 30 and then 50, and 50 becomes 0 and then 50.
        decreaseThresholdView.setOnClickListener{
            VideoBufferingConfigure.setThreshold(VideoBufferingConfigure.getThreshold() - 50)
            if (VideoBufferingConfigure.getThreshold() <= 50) {
                VideoBufferingConfigure.setThreshold(50)
            }
            thresholdText.text = VideoBufferingConfigure.getThreshold().toString()
            T.show("调整为 " + VideoBufferingConfigure.getThreshold() + " 毫秒\n下一次进入视频播放时才会生效")
        }

        // Assigned at the end of init; the listeners above use adapter only when they run, which
        // happens after construction.
        adapter = ColorAlternatingArrayAdapter(activity,
            R.layout.view_assistant_console_item,
            R.id.text_view_item,
            visibleItems
        )
        consoleListView.setAdapter(adapter)
    }

    /**
     * Moves the console between top and bottom gravity. When top-aligned, it adds a top margin
     * equal to the status bar height so the console is not covered.
     */
    fun updateConsoleLayout() {
        val layoutParams = consoleView.getLayoutParams()

        // The cast requires consoleView's parent in the layout to be a FrameLayout.
        val frameLayout_p = layoutParams as FrameLayout.LayoutParams
        frameLayout_p.gravity = if (topAligned) Gravity.TOP else Gravity.BOTTOM
        // Looks up the platform's status_bar_height dimension; if the identifier is not found (0),
        // the margin falls back to 0.
        val statusBarHeightResId: Int = activity.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        val statusBarHeight = if (statusBarHeightResId > 0) {
            activity.resources.getDimensionPixelSize(statusBarHeightResId)
        } else 0
        frameLayout_p.topMargin = if (topAligned) statusBarHeight else 0

        // Setting the params back triggers a new layout pass with the changed gravity and margin.
        consoleView.setLayoutParams(layoutParams)
    }


    /**
     * Opens the menu. On the first call it attaches rootView to the decor view, then re-syncs
     * every setting control from its global value and resets the capture indicator.
     */
    fun show() {
        TGLog.i(TAG, "[show] ")
        // The parent check keeps the view from being added twice; adding a view that already has a
        // parent throws.
        if (rootView.parent == null) {
            val fullScreenLp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (activity.window.decorView as FrameLayout).addView(rootView, fullScreenLp)
        }
        // The stop-capture button and its hints stay hidden while the menu is open; hideConsole
        // shows them again if a capture is running.
        containerView.setVisibility(View.VISIBLE)
        stopCaptureButton.setVisibility(View.GONE)
        stopCaptureBackground.setVisibility(View.GONE)
        stopCaptureTips.setVisibility(View.GONE)
        forceAecCheckBox.setChecked(AudioRecorder.FORCE_MODE_IN_COMMUNICATION)
        softDecodeCheckBox.setChecked(MediaDecoderConfig.getInstance().isUseSoftDecoder)
        noiseReductionCheckBox.setChecked(AudioDecoder.ENABLE_DENOISE_BY_ASSISTANT)
        // Listeners are detached before the two boxes are synced from the current mode; otherwise
        // setChecked would fire them and write the mode back through setMode, e.g. syncing
        // bufferingCheckBox to checked while the mode is FIXED would write AUTO if the adaptive box
        // were still checked.
        bufferingCheckBox.setOnCheckedChangeListener(null)
        adaptiveBufferingCheckBox.setOnCheckedChangeListener(null)
        bufferingCheckBox.setChecked(VideoBufferingConfigure.getMode() != OFF)
        adaptiveBufferingCheckBox.setChecked(VideoBufferingConfigure.getMode() == AUTO)
        refreshBufferingThreshold()
        // Any running pulse is stopped and the background cleared, even if a capture is still
        // running; hideConsole restarts the pulse later.
        if (captureAnimator != null) {
            captureAnimator!!.cancel()
        }
        stopCaptureButton.setBackgroundColor(Color.TRANSPARENT)
        captureAnimator = null
        // Listeners are reattached 500 ms later; a box toggled within that window changes only its
        // check state, not the mode.
        bufferingCheckBox.postDelayed({
            bufferingCheckBox.setOnCheckedChangeListener(bufferingListener)
            adaptiveBufferingCheckBox.setOnCheckedChangeListener(adaptiveListener)
        }, 500)
    }

    /**
     * Closes the menu, then shows or hides the stop-capture button and its pulse according to
     * mediaExporter.mediaCapturing.
     */
    fun hideConsole() {
        TGLog.i(TAG, "[hide] ")
        containerView.setVisibility(View.GONE)

        if (mediaExporter.mediaCapturing) {
            stopCaptureButton.setVisibility(View.VISIBLE)
            stopCaptureBackground.setVisibility(View.VISIBLE)
            stopCaptureTips.setVisibility(View.VISIBLE)
            // An existing pulse is cancelled before a new one is created, so repeated calls never
            // leave two animators running.
            if (captureAnimator != null) {
                captureAnimator!!.cancel()
            }
            // ofInt with the backgroundColor property calls setBackgroundColor on each frame;
            // ArgbEvaluator blends each colour channel instead of the raw int.
            captureAnimator = ObjectAnimator.ofInt(
                stopCaptureButton,
                "backgroundColor",
                transparentRed,
                Color.RED
            )
            captureAnimator!!.setDuration(500)
            captureAnimator!!.setEvaluator(ArgbEvaluator())
            // Repeats without end in reverse, so the button fades to red over 500 ms and back over
            // 500 ms until it is cancelled.
            captureAnimator!!.setRepeatCount(Animation.INFINITE)
            captureAnimator!!.setRepeatMode(ValueAnimator.REVERSE)
            captureAnimator!!.start()
        } else {
            stopCaptureButton.setVisibility(View.GONE)
            stopCaptureBackground.setVisibility(View.GONE)
            stopCaptureTips.setVisibility(View.GONE)
            if (captureAnimator != null) {
                captureAnimator!!.cancel()
            }
            stopCaptureButton.setBackgroundColor(Color.TRANSPARENT)
            captureAnimator = null
        }
    }

    /**
     * Starts the log upload, shows a non-cancelable spinner and closes the menu.
     */
    fun uploadLogging() {
        TGLog.i(TAG, "[onLoggingUpload] ")
        // The callback dismisses whatever dialog the shared field holds when it runs, then shows
        // the log number on success, or the code and message on failure.
        RuntimeLogging.upload { resp: Resp<String?> ->
            progressDialog?.dismiss()
            showAlert(
                "上传日志",
                if (resp.success) "成功！\n\n日志编号：" + resp.data + "\n\n截图此页面，发给开发人员" else "失败！\n\n" + resp.code + ", " + resp.message
            )
        }
        // Replaces any earlier dialog held by the shared field.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setMessage("上传中，请稍候...")
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCancelable(false) // 设置不可取消
        progressDialog!!.show()
        hideConsole()
    }

    /**
     * Starts a capture or finishes the one that is running, then sets the stop indicator for the
     * new state.
     */
    fun toggleMediaCapture() {
        TGLog.i(TAG, "[onMediaCapture] ")
        // Runs with the state from before the toggle. If no capture was running, the animator is
        // cleared and a new pulse starts below. If a capture was running, the pulse started here
        // is cancelled by the else branch.
        hideConsole()
        mediaExporter.startOrFinish()
        if (mediaExporter.mediaCapturing) {
            stopCaptureButton.setVisibility(View.VISIBLE)
            stopCaptureBackground.setVisibility(View.VISIBLE)
            stopCaptureTips.setVisibility(View.VISIBLE)
            captureAnimator = ObjectAnimator.ofInt(
                stopCaptureButton,
                "backgroundColor",
                transparentRed,
                Color.RED
            )
            captureAnimator!!.setDuration(500)
            captureAnimator!!.setEvaluator(ArgbEvaluator())
            captureAnimator!!.setRepeatCount(Animation.INFINITE)
            captureAnimator!!.setRepeatMode(ValueAnimator.REVERSE)
            captureAnimator!!.start()
        } else {
            stopCaptureButton.setVisibility(View.GONE)
            stopCaptureBackground.setVisibility(View.GONE)
            stopCaptureTips.setVisibility(View.GONE)
            if (captureAnimator != null) {
                captureAnimator!!.cancel()
            }
            stopCaptureButton.setBackgroundColor(Color.TRANSPARENT)
            captureAnimator = null
        }
    }

    /**
     * Sets the threshold text at once, then posts the visibility change so it runs on the view's
     * thread after the current work.
     */
    fun refreshBufferingThreshold() {
        thresholdText.text = VideoBufferingConfigure.getThreshold().toString()
        bufferingThresholdView.post(Runnable {
            // AUTO shows the threshold view without the fixed adjust controls, FIXED shows both,
            // and any other mode (OFF) hides both.
            when (VideoBufferingConfigure.getMode()) {
                AUTO -> {
                    fixedThresholdView.visibility = View.GONE
                    bufferingThresholdView.visibility = View.VISIBLE
                }

                FIXED -> {
                    fixedThresholdView.visibility = View.VISIBLE
                    bufferingThresholdView.visibility = View.VISIBLE
                }

                else -> {
                    fixedThresholdView.visibility = View.GONE
                    bufferingThresholdView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Posts a jump to the last row so it runs after the adapter has refreshed the list.
     */
    private fun scrollToEndIfPinned() {
        if (autoScroll) {
            consoleListView.post { consoleListView.setSelection(visibleItems.size - 1) }
        }
    }

    /**
     * Shows a non-cancelable alert; it can be closed only with its single button, whose empty
     * listener leaves closing to AlertDialog's default button handling.
     */
    private fun showAlert(title: String?, msg: String?) {
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which -> })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Colours each console row by its level tag and removes the tag from the displayed text.
     */
    class ColorAlternatingArrayAdapter(
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        itemList: MutableList<String>
    ) :
        ArrayAdapter<String>(context, resource, textViewResourceId, itemList) {
        /**
         * The same list instance passed to the super constructor, so positions here match the rows
         * the base adapter binds.
         */
        private val itemList: MutableList<String>
        private val textViewResId: Int

        //02EA0D
        val infoColor: Int = Color.parseColor("#02EA0D")

        //F9A825
        val noticeColor: Int = Color.parseColor("#F9A825")

        //DAD5CE
        val debugColor: Int = Color.parseColor("#DAD5CE")
        /**
         * Overrides the level colour for any line that contains the label appendConsoleLine gives
         * to p2p_server_logging events.
         */
        val serverLogColor: Int = Color.parseColor("#00DDF1")

        init {
            this.itemList = itemList
            this.textViewResId = textViewResourceId

        }

        /**
         * Lets the base adapter bind the text first, then strips the tag and sets the colour. A
         * line with none of the three tags keeps the bound text unchanged.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(textViewResId)
            // replace removes every occurrence of the tag in the line, not only the leading one.
            if (itemList.get(position).startsWith("[NOTICE] ")) {
                textView.setText(itemList.get(position).replace("[NOTICE] ", ""))
                textView.setTextColor(noticeColor)
            } else if (itemList.get(position).startsWith("[DEBUG] ")) {
                textView.setText(itemList.get(position).replace("[DEBUG] ", ""))
                textView.setTextColor(debugColor)
            } else if (itemList.get(position).startsWith("[INFO] ")) {
                textView.setText(itemList.get(position).replace("[INFO] ", ""))
                textView.setTextColor(infoColor)
            }
            // Checked after the tag branches, so this colour wins over any level colour.
            if(itemList.get(position).contains("服务端日志")){
                textView.setTextColor(serverLogColor)
            }
            return view
        }
    }

    /**
     * Holds the factory and the helpers passed as listeners; being inside the class, they can
     * reach the assistant's private state.
     */
    companion object {
        const val TAG: String = "DebuggingAssistant_"

        /**
         * Exposed as a static method for Java callers. The listener set on clickEntry holds the
         * new instance, so it lives as long as that view keeps the listener.
         */
        @JvmStatic
        fun attach(
            activity: Activity,
            clickEntry: View,
            singleClickMode: Boolean = false
        ): DebuggingAssistant {
            return DebuggingAssistant(activity, clickEntry, singleClickMode)
        }

        /**
         * Formats one event, appends it to the histories and rebuilds visibleItems. It is called
         * only through the post in consoleEventConsumer.
         */
        private fun appendConsoleLine(event: ConsoleEvents.Event, assistant: DebuggingAssistant) {
            // Lists three levels with no else branch, so each level maps to exactly one tag that
            // the adapter recognises.
            val prefix = when (event.level) {
                ConsoleEvents.Level.DEBUG -> "[DEBUG] "
                ConsoleEvents.Level.NOTICE -> "[NOTICE] "
                ConsoleEvents.Level.INFO -> "[INFO] "
            }
            var name = event.name
            // Known event names are replaced by display labels; any other name passes through
            // unchanged.
            name = when (name) {
                "instruction-sent" -> "指令发出"
                "instruction-received" -> "指令响应"
                "audio-frame-interval-error" -> "时间戳异常-->音频帧"
                "video-frame-interval-error" -> "时间戳异常-视频帧"
                "media-time-diff-too-big" -> "视频与音频时间相差过大"
                "media-time-diff-avg" -> "视频与音频的时间戳相差较大（平均值）"
                "audio_data_dropped" -> "主动丢弃音频数据"
                "audio_data_error" -> "音频数据非法"
                "connect" -> "==== 开始建立连接 ===="
                "connect-status-success" -> "连接建立成功"
                "connect-status-ing" -> "连接中..."
                "connect-status-disconnected" -> "连接断开"
                "connect-status-failed" -> "连接失败"
                "audio-initial-frame" -> "音频-首帧抵达"
                "video-initial-frame" -> "视频-首帧抵达"
                "connect-status-other" -> "连接异常"
                "audio-received-delay" -> "音频接收超时"
                "video-received-delay" -> "视频延迟"
                "audio-avg-fps" -> "音频平均帧率"
                "video-avg-fps" -> "视频平均帧率"
                "video-size-changed" -> "视频首帧解码完成"
                "video-avg-bitrate" -> "视频平均码率"
                "video-decoder-create" -> "创建解码器"
                "video-codec_type" -> "视频编码类型"
                "device-attrs" -> "设备属性"
                "video-initial-utc-frame" -> "视频UTC帧抵达"
                "webrtc_connect_step" -> "WebRTC连接细节"
                "oss-token-info" -> "云存储鉴权信息"
                "wake-by-server-start" -> "准备发送唤醒指令"
                "wake-by-server-and-listen" -> "监听唤醒状态"
                "wake-by-server-command-sent" -> "已发送唤醒指令"
                "wake-by-server-command-success" -> "远程唤醒成功"
                "wake-by-server-command-timeout" -> "远程唤醒超时"
                "cloud-file-download-start" -> "开始下载云录像"
                "cloud-file-download-error" -> "分片文件下载失败"
                "cloud-file-download-success" -> "分片文件下载成功"
                "cloud-file-download-not-found" -> "分片文件不存在"
                "cloud_video_decode_error" -> "云录像解码失败"
                "framework-connect-session-id" -> "底层连接状态"
                "talk-back-start" -> "开始语音对讲"

                "query-device-feature" -> "设备能力配置"
                "query-device-setting" -> "设备属性配置"
                "start-show" -> "发送音视频出图指令"
                "p2p_server_logging" -> "服务端日志"
                "core-connect-success" -> "底层连接已建立"
                "pwd-sent" -> "已发送密码"
                "pwd-pass" -> "密码校验通过"
                "pwd-error" -> "密码错误"
                "video-buffering-init" -> "视频缓冲配置"
                "video-buffering-finished" -> "视频缓冲完成"
                "video-render-queue-empty" -> "视频播放队列无数据"
                "video-frame-dropped" -> "视频发生丢帧"
                else -> name
            }


            // Builds the tag, then the formatted time, three spaces, the bracketed name and the
            // detail, for example "[INFO] " + time + "   [name] detail".
            val line =
                prefix + asTimeWithMs(event.time) + "   [" + name + "] " + event.detail
            assistant.allItems.add(line)
            // Uses a reference comparison; for enum constants this gives the same result as !=.
            if (event.level !== ConsoleEvents.Level.DEBUG) {
                assistant.infoItems.add(line)
            }

            //update console
            assistant.visibleItems.clear()
            // The whole chosen history is copied into visibleItems on every event, so the cost of
            // each event grows with the history size.
            if (assistant.debugMode) {
                assistant.visibleItems.addAll(assistant.allItems);
            } else {
                assistant.visibleItems.addAll(assistant.infoItems);
            }
            // Refreshes the list first, then scrolls if auto-scroll is pinned.
            assistant.adapter.notifyDataSetChanged()
            assistant.scrollToEndIfPinned()
        }

        //event callback
        private fun onSoftDecodeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Writes the decoder configuration singleton, then shows a message.
            MediaDecoderConfig.getInstance().setUseSoftDecoder(isChecked)
            T.show("下一次进入视频播放时才会生效")
        }

        private fun onNoiseReductionChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Writes the static denoise flag directly, then shows a message.
            AudioDecoder.ENABLE_DENOISE_BY_ASSISTANT = isChecked
            T.show("已实时生效")
        }
    }
}
