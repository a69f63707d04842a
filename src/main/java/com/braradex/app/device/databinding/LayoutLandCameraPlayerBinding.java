/*
 * Gives typed access to the nineteen child views of the landscape camera player layout, so callers
 * do not repeat id lookups. An instance comes from inflate, which inflates the layout and hands
 * the new tree to bind, or from calling bind directly on a tree inflated elsewhere. bind resolves
 * every child by id in a fixed order. It either builds the object with all of them or throws,
 * naming the first id it could not find. Every reference is final, so the object reflects the
 * views present at bind time.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.app.device.view.ZoomToolsLandView;
import com.braradex.core.ui.view.BatteryProgressView;
import com.braradex.core.ui.view.pan.PanView;

public final class LayoutLandCameraPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the root it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException and no instance is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final AppCompatTextView batteryValue;

  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatImageButton btnMute;

  @NonNull
  public final FrameLayout btnQuality;

  @NonNull
  public final AppCompatTextView btnQualityText;

  @NonNull
  public final AppCompatImageButton btnScreenChange;

  @NonNull
  public final AppCompatImageButton btnScreenRecord;

  @NonNull
  public final AppCompatImageButton btnScreenShot;

  @NonNull
  public final FrameLayout btnSpeed;

  @NonNull
  public final AppCompatTextView btnSpeedText;

  @NonNull
  public final AppCompatImageView btnTalk;

  @NonNull
  public final AppCompatImageButton btnYun;

  @NonNull
  public final ConstraintLayout floatInfo;

  @NonNull
  public final LinearLayout panViewContainer;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatImageView videoShotShow;

  @NonNull
  public final PanView yunPan;

  @NonNull
  public final ZoomToolsLandView zoomTools;

  private LayoutLandCameraPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress, @NonNull AppCompatTextView batteryValue,
      @NonNull AppCompatTextView btnBack, @NonNull AppCompatImageButton btnMute,
      @NonNull FrameLayout btnQuality, @NonNull AppCompatTextView btnQualityText,
      @NonNull AppCompatImageButton btnScreenChange, @NonNull AppCompatImageButton btnScreenRecord,
      @NonNull AppCompatImageButton btnScreenShot, @NonNull FrameLayout btnSpeed,
      @NonNull AppCompatTextView btnSpeedText, @NonNull AppCompatImageView btnTalk,
      @NonNull AppCompatImageButton btnYun, @NonNull ConstraintLayout floatInfo,
      @NonNull LinearLayout panViewContainer, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatImageView videoShotShow, @NonNull PanView yunPan,
      @NonNull ZoomToolsLandView zoomTools) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.batteryValue = batteryValue;
    this.btnBack = btnBack;
    this.btnMute = btnMute;
    this.btnQuality = btnQuality;
    this.btnQualityText = btnQualityText;
    this.btnScreenChange = btnScreenChange;
    this.btnScreenRecord = btnScreenRecord;
    this.btnScreenShot = btnScreenShot;
    this.btnSpeed = btnSpeed;
    this.btnSpeedText = btnSpeedText;
    this.btnTalk = btnTalk;
    this.btnYun = btnYun;
    this.floatInfo = floatInfo;
    this.panViewContainer = panViewContainer;
    this.tvSpeed = tvSpeed;
    this.videoShotShow = videoShotShow;
    this.yunPan = yunPan;
    this.zoomTools = zoomTools;
  }

  /**
   * Returns the same root passed to bind; after inflate with attachToParent true this is the child
   * just added, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutLandCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are generated for that
   * container, with attach always false; attaching is done afterwards by addView, so parent must
   * be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutLandCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_land_camera_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means the returned object wraps the same root whether or
    // not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutLandCameraPlayerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    // Each break jumps past the return straight to the throw below, carrying the id assigned just
    // before the failed lookup.
    missingId: {
      // Lookups run in the order written here, so when several ids are absent the error names only
      // the earliest in this sequence, e.g. battery_progress rather than zoom_tools.
      id = R.id.battery_progress;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException instead of returning null.
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.battery_value;
      AppCompatTextView batteryValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryValue == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      AppCompatImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      FrameLayout btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btn_quality_text;
      AppCompatTextView btnQualityText = ViewBindings.findChildViewById(rootView, id);
      if (btnQualityText == null) {
        break missingId;
      }

      id = R.id.btn_screen_change;
      AppCompatImageButton btnScreenChange = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenChange == null) {
        break missingId;
      }

      id = R.id.btn_screen_record;
      AppCompatImageButton btnScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenRecord == null) {
        break missingId;
      }

      id = R.id.btn_screen_shot;
      AppCompatImageButton btnScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenShot == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      FrameLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_speed_text;
      AppCompatTextView btnSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedText == null) {
        break missingId;
      }

      id = R.id.btn_talk;
      AppCompatImageView btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.btn_yun;
      AppCompatImageButton btnYun = ViewBindings.findChildViewById(rootView, id);
      if (btnYun == null) {
        break missingId;
      }

      id = R.id.float_info;
      ConstraintLayout floatInfo = ViewBindings.findChildViewById(rootView, id);
      if (floatInfo == null) {
        break missingId;
      }

      id = R.id.pan_view_container;
      LinearLayout panViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (panViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.video_shot_show;
      AppCompatImageView videoShotShow = ViewBindings.findChildViewById(rootView, id);
      if (videoShotShow == null) {
        break missingId;
      }

      id = R.id.yun_pan;
      PanView yunPan = ViewBindings.findChildViewById(rootView, id);
      if (yunPan == null) {
        break missingId;
      }

      id = R.id.zoom_tools;
      ZoomToolsLandView zoomTools = ViewBindings.findChildViewById(rootView, id);
      if (zoomTools == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast is applied here, after the
      // children were found.
      return new LayoutLandCameraPlayerBinding((ConstraintLayout) rootView, batteryProgress,
          batteryValue, btnBack, btnMute, btnQuality, btnQualityText, btnScreenChange,
          btnScreenRecord, btnScreenShot, btnSpeed, btnSpeedText, btnTalk, btnYun, floatInfo,
          panViewContainer, tvSpeed, videoShotShow, yunPan, zoomTools);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, e.g. a name
    // ending in id/btn_speed when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and both inflate overloads get no
    // compile-time warning when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
