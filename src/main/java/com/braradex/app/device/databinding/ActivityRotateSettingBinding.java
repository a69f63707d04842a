/*
 * Binds the activity_rotate_setting layout to typed fields: inflate produces the views and bind
 * resolves each one by id in a fixed order before building the object. Besides two image views, a
 * text view and the title bar, it exposes a Guideline, a SettingBar from the core ui module and a
 * SwitchButton. All seven are required: a missing one ends bind with a NullPointerException naming
 * that id.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityRotateSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper, yet here it is looked up and null-checked like every
   * other child.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final SettingBar itemRotate;

  @NonNull
  public final SwitchButton rotateSwitch;

  /**
   * Typed as AppCompatTextView, though its id is the platform text1 id.
   */
  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRotateSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgFront, @NonNull SettingBar itemRotate,
      @NonNull SwitchButton rotateSwitch, @NonNull AppCompatTextView text1,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.imgBack = imgBack;
    this.imgFront = imgFront;
    this.itemRotate = itemRotate;
    this.rotateSwitch = rotateSwitch;
    this.text1 = text1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRotateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRotateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rotate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRotateSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With img_back present but img_front absent, id holds R.id.img_front on exit, and that name
    // is what the exception reports.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_front;
      AppCompatImageView imgFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      id = R.id.item_rotate;
      SettingBar itemRotate = ViewBindings.findChildViewById(rootView, id);
      if (itemRotate == null) {
        break missingId;
      }

      id = R.id.rotate_switch;
      SwitchButton rotateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rotateSwitch == null) {
        break missingId;
      }

      // A platform id, resolved the same way as the module's own ids.
      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only once all seven lookups return views; the ConstraintLayout cast fails for a
      // root of any other type.
      return new ActivityRotateSettingBinding((ConstraintLayout) rootView, guideline3, imgBack,
          imgFront, itemRotate, rotateSwitch, text1, titleBar);
    }
    // Turns the saved id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
