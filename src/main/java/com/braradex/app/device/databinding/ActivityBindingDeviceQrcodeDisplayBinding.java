/*
 * Wraps the activity_binding_device_qrcode_display layout in an object with one typed, non-null
 * field per required child view. The two inflate methods build the view tree and always finish in
 * bind, and bind can also be called on a root inflated elsewhere. bind finds each child by ID in a
 * fixed order and throws on the first one that is absent. Once built, the object exposes the
 * ConstraintLayout root through getRoot and the children through its final public fields.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;

public final class ActivityBindingDeviceQrcodeDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included next-button layout rather than a View; that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutButtonNextBinding btnNext;

  @NonNull
  public final AppCompatTextView displayTip;

  @NonNull
  public final AppCompatTextView displeyTipSub;

  @NonNull
  public final AppCompatImageView imgAnimation;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final CheckBox soundCheck;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field can
   * therefore be null.
   */
  private ActivityBindingDeviceQrcodeDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutButtonNextBinding btnNext, @NonNull AppCompatTextView displayTip,
      @NonNull AppCompatTextView displeyTipSub, @NonNull AppCompatImageView imgAnimation,
      @NonNull AppCompatImageView qrCode, @NonNull CheckBox soundCheck,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.displayTip = displayTip;
    this.displeyTipSub = displeyTipSub;
    this.imgAnimation = imgAnimation;
    this.qrCode = qrCode;
    this.soundCheck = soundCheck;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingDeviceQrcodeDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingDeviceQrcodeDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root instead of the parent; the parent is
    // still passed so the root gets layout params built for it.
    View root = inflater.inflate(R.layout.activity_binding_device_qrcode_display, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingDeviceQrcodeDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the first missing view;
    // if several are absent, this order decides which one is reported.
    missingId: {
      id = R.id.btn_next;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      LayoutButtonNextBinding binding_btnNext = LayoutButtonNextBinding.bind(btnNext);

      id = R.id.display_tip;
      AppCompatTextView displayTip = ViewBindings.findChildViewById(rootView, id);
      if (displayTip == null) {
        break missingId;
      }

      id = R.id.displey_tip_sub;
      AppCompatTextView displeyTipSub = ViewBindings.findChildViewById(rootView, id);
      if (displeyTipSub == null) {
        break missingId;
      }

      id = R.id.img_animation;
      AppCompatImageView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.sound_check;
      CheckBox soundCheck = ViewBindings.findChildViewById(rootView, id);
      if (soundCheck == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBindingDeviceQrcodeDisplayBinding((ConstraintLayout) rootView,
          binding_btnNext, displayTip, displeyTipSub, imgAnimation, qrCode, soundCheck, titleBar);
    }
    // getResourceName yields text of the form package:type/entry, so a missing qr_code ends the
    // message with id/qr_code after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
