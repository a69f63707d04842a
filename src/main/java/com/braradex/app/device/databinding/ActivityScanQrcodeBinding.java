/*
 * Binds the activity_scan_qrcode layout, whose views include a ZXingView from the imported QR code
 * library alongside a ShadowLayout, a LinearLayout, five AppCompatTextViews and the title bar.
 * inflate creates the tree and passes its root to bind. bind resolves the nine children by id in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bottomNav;

  @NonNull
  public final LinearLayout btnDeviceScan;

  @NonNull
  public final AppCompatTextView btnLightSwitch;

  @NonNull
  public final AppCompatTextView btnOtherWay;

  @NonNull
  public final AppCompatTextView btnPhoto;

  @NonNull
  public final AppCompatTextView scanGuide;

  @NonNull
  public final AppCompatTextView scanTip;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The QR scanning view; this class only locates it and does not start or stop it.
   */
  @NonNull
  public final ZXingView zxingView;

  private ActivityScanQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout bottomNav, @NonNull LinearLayout btnDeviceScan,
      @NonNull AppCompatTextView btnLightSwitch, @NonNull AppCompatTextView btnOtherWay,
      @NonNull AppCompatTextView btnPhoto, @NonNull AppCompatTextView scanGuide,
      @NonNull AppCompatTextView scanTip, @NonNull TitleBar titleBar, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnDeviceScan = btnDeviceScan;
    this.btnLightSwitch = btnLightSwitch;
    this.btnOtherWay = btnOtherWay;
    this.btnPhoto = btnPhoto;
    this.scanGuide = scanGuide;
    this.scanTip = scanTip;
    this.titleBar = titleBar;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds the inflater's layout params; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // zxingView is checked last, after the title bar, so a layout lacking both reports the title
    // bar id.
    missingId: {
      id = R.id.bottom_nav;
      ShadowLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_device_scan;
      LinearLayout btnDeviceScan = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceScan == null) {
        break missingId;
      }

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

      id = R.id.scan_guide;
      AppCompatTextView scanGuide = ViewBindings.findChildViewById(rootView, id);
      if (scanGuide == null) {
        break missingId;
      }

      id = R.id.scan_tip;
      AppCompatTextView scanTip = ViewBindings.findChildViewById(rootView, id);
      if (scanTip == null) {
        break missingId;
      }

      // The title bar id comes from the core common module's resources rather than this module's
      // R.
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

      // Only reached after nine non-null lookups; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new ActivityScanQrcodeBinding((ConstraintLayout) rootView, bottomNav, btnDeviceScan,
          btnLightSwitch, btnOtherWay, btnPhoto, scanGuide, scanTip, titleBar, zxingView);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
