/*
 * Wraps the live-view screen layout so callers reach thirty child views and one nested binding
 * through typed final fields instead of repeated lookups. Both inflate overloads lead to bind.
 * bind looks up every required child under the root in a fixed order and only then hands them all
 * to the private constructor. A missing child stops the lookups and raises a NullPointerException
 * naming that view's resource. One child is found as a plain View and wrapped by
 * LayoutLiveNetworkInfoBinding.bind, so that nested layout's own required children are checked in
 * the same call.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class LayoutLiveMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind requires it to be a LinearLayout
   * because it casts it to one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final, non-null and holds the child bind found under the matching
   * id. The field type is the cast bind applies, so a layout that puts this id on a different
   * widget class fails during bind, not later.
   */
  @NonNull
  public final FrameLayout btnCardPlay;

  @NonNull
  public final FrameLayout btnCloudPlay;

  @NonNull
  public final AppCompatImageView btnDownloadPhoto;

  @NonNull
  public final AppCompatImageView btnDownloadVideo;

  @NonNull
  public final AppCompatImageView btnFullScreen;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final AppCompatTextView btnHd;

  @NonNull
  public final FrameLayout btnLivePlay;

  @NonNull
  public final AppCompatImageView btnSound;

  @NonNull
  public final AppCompatImageButton btnStopRecord;

  @NonNull
  public final View controlLine;

  @NonNull
  public final AppCompatTextView errBtnRetry;

  @NonNull
  public final AppCompatTextView errBtnSolve;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final View floatView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final AppCompatImageView imgShot;

  @NonNull
  public final ConstraintLayout liveControl;

  /**
   * Holds a whole nested binding rather than a single view; its fields are filled by
   * LayoutLiveNetworkInfoBinding.bind while this class's bind runs.
   */
  @NonNull
  public final LayoutLiveNetworkInfoBinding liveNetwork;

  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final LinearLayout loadingContent;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final LinearLayout portControl;

  @NonNull
  public final LinearLayout recordContent;

  @NonNull
  public final AppCompatTextView subTitle;

  /**
   * Unlike the other fields, its id is read from com.braradex.core.common.R instead of this
   * package's R.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatButton uploadLog;

  @NonNull
  public final FrameLayout videoContent;

  /**
   * Private, so bind is the only way to build an instance; it receives arguments already checked
   * non-null and stores them as given.
   */
  private LayoutLiveMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCardPlay, @NonNull FrameLayout btnCloudPlay,
      @NonNull AppCompatImageView btnDownloadPhoto, @NonNull AppCompatImageView btnDownloadVideo,
      @NonNull AppCompatImageView btnFullScreen, @NonNull LinearLayout btnGroup,
      @NonNull AppCompatTextView btnHd, @NonNull FrameLayout btnLivePlay,
      @NonNull AppCompatImageView btnSound, @NonNull AppCompatImageButton btnStopRecord,
      @NonNull View controlLine, @NonNull AppCompatTextView errBtnRetry,
      @NonNull AppCompatTextView errBtnSolve, @NonNull AppCompatTextView errorText,
      @NonNull View floatView, @NonNull FrameLayout fragmentContent,
      @NonNull AppCompatImageView imgShot, @NonNull ConstraintLayout liveControl,
      @NonNull LayoutLiveNetworkInfoBinding liveNetwork, @NonNull ConstraintLayout llError,
      @NonNull AppCompatImageView loading, @NonNull LinearLayout loadingContent,
      @NonNull ImageView mask, @NonNull LinearLayout portControl,
      @NonNull LinearLayout recordContent, @NonNull AppCompatTextView subTitle,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvRecordTime, @NonNull AppCompatButton uploadLog,
      @NonNull FrameLayout videoContent) {
    this.rootView = rootView;
    this.btnCardPlay = btnCardPlay;
    this.btnCloudPlay = btnCloudPlay;
    this.btnDownloadPhoto = btnDownloadPhoto;
    this.btnDownloadVideo = btnDownloadVideo;
    this.btnFullScreen = btnFullScreen;
    this.btnGroup = btnGroup;
    this.btnHd = btnHd;
    this.btnLivePlay = btnLivePlay;
    this.btnSound = btnSound;
    this.btnStopRecord = btnStopRecord;
    this.controlLine = controlLine;
    this.errBtnRetry = errBtnRetry;
    this.errBtnSolve = errBtnSolve;
    this.errorText = errorText;
    this.floatView = floatView;
    this.fragmentContent = fragmentContent;
    this.imgShot = imgShot;
    this.liveControl = liveControl;
    this.liveNetwork = liveNetwork;
    this.llError = llError;
    this.loading = loading;
    this.loadingContent = loadingContent;
    this.mask = mask;
    this.portControl = portControl;
    this.recordContent = recordContent;
    this.subTitle = subTitle;
    this.titleBar = titleBar;
    this.tvError = tvError;
    this.tvRecordTime = tvRecordTime;
    this.uploadLog = uploadLog;
    this.videoContent = videoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static LayoutLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout
    // parameters are generated for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_live_main, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it; the view
    // is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the new root itself, not the parent, whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks every required child before building anything, so a caller never receives a partly
   * filled binding.
   */
  @NonNull
  public static LayoutLiveMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when one fails, it still holds the failing id for the
    // message after the block.
    int id;
    // Labeled block used as a forward jump: each break skips to the error code, and full success
    // returns from inside the block, so the lines after it run only on failure. Only the first
    // missing view is reported; if btn_card_play and btn_hd were both absent, the message would
    // name btn_card_play.
    missingId: {
      id = R.id.btn_card_play;
      // findChildViewById searches the views under rootView, and the assignment casts the result
      // to FrameLayout, so a view with this id but another class throws ClassCastException here
      // instead of yielding null.
      FrameLayout btnCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPlay == null) {
        break missingId;
      }

      id = R.id.btn_cloud_play;
      FrameLayout btnCloudPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudPlay == null) {
        break missingId;
      }

      id = R.id.btn_download_photo;
      AppCompatImageView btnDownloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPhoto == null) {
        break missingId;
      }

      id = R.id.btn_download_video;
      AppCompatImageView btnDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadVideo == null) {
        break missingId;
      }

      id = R.id.btn_full_screen;
      AppCompatImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_group;
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_hd;
      AppCompatTextView btnHd = ViewBindings.findChildViewById(rootView, id);
      if (btnHd == null) {
        break missingId;
      }

      id = R.id.btn_live_play;
      FrameLayout btnLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePlay == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      AppCompatImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btn_stop_record;
      AppCompatImageButton btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = R.id.control_line;
      View controlLine = ViewBindings.findChildViewById(rootView, id);
      if (controlLine == null) {
        break missingId;
      }

      id = R.id.err_btn_retry;
      AppCompatTextView errBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (errBtnRetry == null) {
        break missingId;
      }

      id = R.id.err_btn_solve;
      AppCompatTextView errBtnSolve = ViewBindings.findChildViewById(rootView, id);
      if (errBtnSolve == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.float_view;
      View floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.img_shot;
      AppCompatImageView imgShot = ViewBindings.findChildViewById(rootView, id);
      if (imgShot == null) {
        break missingId;
      }

      id = R.id.live_control;
      ConstraintLayout liveControl = ViewBindings.findChildViewById(rootView, id);
      if (liveControl == null) {
        break missingId;
      }

      id = R.id.live_network;
      // Taken as a plain View because it serves only as the root handed to the nested bind, which
      // does its own type check.
      View liveNetwork = ViewBindings.findChildViewById(rootView, id);
      if (liveNetwork == null) {
        break missingId;
      }
      // Runs the nested binding's checks now; if one of its children is missing it throws its own
      // exception naming that child, before any later view here is looked up.
      LayoutLiveNetworkInfoBinding binding_liveNetwork = LayoutLiveNetworkInfoBinding.bind(liveNetwork);

      id = R.id.ll_error;
      ConstraintLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_content;
      LinearLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.port_control;
      LinearLayout portControl = ViewBindings.findChildViewById(rootView, id);
      if (portControl == null) {
        break missingId;
      }

      id = R.id.record_content;
      LinearLayout recordContent = ViewBindings.findChildViewById(rootView, id);
      if (recordContent == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.upload_log;
      AppCompatButton uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      id = R.id.video_content;
      FrameLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout is the last check: a root of any other class throws
      // ClassCastException even when every child was found.
      return new LayoutLiveMainBinding((LinearLayout) rootView, btnCardPlay, btnCloudPlay,
          btnDownloadPhoto, btnDownloadVideo, btnFullScreen, btnGroup, btnHd, btnLivePlay, btnSound,
          btnStopRecord, controlLine, errBtnRetry, errBtnSolve, errorText, floatView, fragmentContent,
          imgShot, liveControl, binding_liveNetwork, llError, loading, loadingContent, mask,
          portControl, recordContent, subTitle, titleBar, tvError, tvRecordTime, uploadLog,
          videoContent);
    }
    // Reached only by a break. getResourceName turns the failed id into its package:type/entry
    // form, such as package:id/video_content, and throws Resources.NotFoundException for an id
    // these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example "Missing required view with ID:
    // package:id/btn_hd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
