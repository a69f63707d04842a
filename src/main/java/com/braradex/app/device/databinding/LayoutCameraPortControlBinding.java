/*
 * Binds the layout_camera_port_control panel, a ConstraintLayout holding eight controls. inflate
 * creates the tree and passes its root to bind. bind resolves each id in declaration order and
 * constructs the binding only when all eight are found; otherwise it throws, naming the first id
 * that failed. Quality and speed are FrameLayout containers whose labels are exposed separately as
 * btnQualityText and btnSpeedText, and btnTalk is a text view rather than an image button.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

/**
 * Portrait player controls under the video: mute, snapshot, record, quality, speed and talk.
 */
public final class LayoutCameraPortControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMute;

  /**
   * Typed as FrameLayout, so it has no text of its own; the quality label is the separate
   * btnQualityText view.
   */
  @NonNull
  public final FrameLayout btnQuality;

  @NonNull
  public final AppCompatTextView btnQualityText;

  @NonNull
  public final AppCompatImageButton btnScreenRecord;

  @NonNull
  public final AppCompatImageButton btnScreenShot;

  /**
   * Same split as btnQuality: the container is here and the speed label is in btnSpeedText.
   */
  @NonNull
  public final FrameLayout btnSpeed;

  @NonNull
  public final AppCompatTextView btnSpeedText;

  /**
   * Typed as a text view, unlike the image buttons beside it, so it can carry a label.
   */
  @NonNull
  public final AppCompatTextView btnTalk;

  /**
   * Private: bind is the only caller, so every field is set to a view that was found.
   */
  private LayoutCameraPortControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnMute,
      @NonNull FrameLayout btnQuality,
      @NonNull AppCompatTextView btnQualityText,
      @NonNull AppCompatImageButton btnScreenRecord,
      @NonNull AppCompatImageButton btnScreenShot,
      @NonNull FrameLayout btnSpeed,
      @NonNull AppCompatTextView btnSpeedText,
      @NonNull AppCompatTextView btnTalk) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.btnQuality = btnQuality;
    this.btnQualityText = btnQualityText;
    this.btnScreenRecord = btnScreenRecord;
    this.btnScreenShot = btnScreenShot;
    this.btnSpeed = btnSpeed;
    this.btnSpeedText = btnSpeedText;
    this.btnTalk = btnTalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPortControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPortControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the inflater returns
    // the panel root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_camera_port_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPortControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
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
      AppCompatTextView btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new LayoutCameraPortControlBinding((ConstraintLayout) rootView, btnMute, btnQuality,
          btnQualityText, btnScreenRecord, btnScreenShot, btnSpeed, btnSpeedText, btnTalk);
    }
    // Example: if btn_speed_text is absent but the six views before it exist, id holds
    // R.id.btn_speed_text and the message ends in id/btn_speed_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
