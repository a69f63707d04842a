/*
 * Binds the add-Wi-Fi-device layout: a title bar and a scan entry made of a ConstraintLayout with
 * an icon, a label and an arrow inside it. inflate produces the root and bind resolves the five
 * children in field order. The binding is built only when all of them are present. Otherwise bind
 * throws a NullPointerException naming the first id it failed to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

/**
 * Add the Wifi device.
 */
public final class ActivityAddWifiDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowWifi;

  /**
   * This field is a ConstraintLayout, not a button widget, so click handling attaches to the whole
   * container that groups the icon, label and arrow.
   */
  @NonNull
  public final ConstraintLayout btnWifiQrScan;

  @NonNull
  public final AppCompatTextView deviceWifi;

  @NonNull
  public final AppCompatImageView iconWifi;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAddWifiDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowWifi, @NonNull ConstraintLayout btnWifiQrScan,
      @NonNull AppCompatTextView deviceWifi, @NonNull AppCompatImageView iconWifi,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.arrowWifi = arrowWifi;
    this.btnWifiQrScan = btnWifiQrScan;
    this.deviceWifi = deviceWifi;
    this.iconWifi = iconWifi;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind requires. The root is
    // added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_wifi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_wifi;
      AppCompatImageView arrowWifi = ViewBindings.findChildViewById(rootView, id);
      if (arrowWifi == null) {
        break missingId;
      }

      id = R.id.btn_wifi_qr_scan;
      // The generic lookup is cast to ConstraintLayout here. A view with this id of another class
      // throws a ClassCastException rather than taking the missing-view path.
      ConstraintLayout btnWifiQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiQrScan == null) {
        break missingId;
      }

      id = R.id.device_wifi;
      AppCompatTextView deviceWifi = ViewBindings.findChildViewById(rootView, id);
      if (deviceWifi == null) {
        break missingId;
      }

      id = R.id.icon_wifi;
      AppCompatImageView iconWifi = ViewBindings.findChildViewById(rootView, id);
      if (iconWifi == null) {
        break missingId;
      }

      // The title bar id comes from the core common module, not this module's R class.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup has passed.
      return new ActivityAddWifiDeviceBinding((ConstraintLayout) rootView, arrowWifi,
          btnWifiQrScan, deviceWifi, iconWifi, titleBar);
    }
    // id still holds the lookup that broke out. For example, if arrow_wifi is found but
    // btn_wifi_qr_scan is not, the message names R.id.btn_wifi_qr_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
