/*
 * Binds the scan-QR screen layout to typed fields. inflate builds the view tree from
 * activity_scan_qrcode_v1 and passes its root to bind. bind looks up each required child by id and
 * builds the binding only when all six are present. Callers use getRoot as the content view. They
 * reach the torch, other-way and photo buttons, the title bar, the ZXing scanner view and the
 * nested next-button binding through public final fields, which are set once in the private
 * constructor.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;

public final class ActivityScanQrcodeV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLightSwitch;

  @NonNull
  public final AppCompatTextView btnOtherWay;

  @NonNull
  public final AppCompatTextView btnPhoto;

  /**
   * Holds a nested binding for the included next-button layout rather than the include's root
   * view, so that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutButtonNextBinding llNext;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ZXingView zxingView;

  private ActivityScanQrcodeV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLightSwitch, @NonNull AppCompatTextView btnOtherWay,
      @NonNull AppCompatTextView btnPhoto, @NonNull LayoutButtonNextBinding llNext,
      @NonNull TitleBar titleBar, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.btnLightSwitch = btnLightSwitch;
    this.btnOtherWay = btnOtherWay;
    this.btnPhoto = btnPhoto;
    this.llNext = llNext;
    this.titleBar = titleBar;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout's own root, which bind
    // needs, while the parent still supplies layout parameters. Attaching is done by hand below,
    // and when attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scan_qrcode_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeV1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_light_switch;
      AppCompatTextView btnLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch == null) {
        break missingId;
      }

      id = R.id.btn_other_way;
      AppCompatTextView btnOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherWay == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      AppCompatTextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.ll_next;
      View llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }
      LayoutButtonNextBinding binding_llNext = LayoutButtonNextBinding.bind(llNext);

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zxingView;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      return new ActivityScanQrcodeV1Binding((ConstraintLayout) rootView, btnLightSwitch,
          btnOtherWay, btnPhoto, binding_llNext, titleBar, zxingView);
    }
    // Reached only by a break. id still holds the last id tried, so a layout lacking
    // btn_other_way, for example, yields a message naming that entry as the resources report it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
