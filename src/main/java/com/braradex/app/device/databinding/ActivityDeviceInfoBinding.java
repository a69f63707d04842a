/*
 * Turns the device-info layout into an object whose typed fields hold a copy button, device id
 * text, a device name row and its shadow box, four setting rows, a plain View and a title bar.
 * inflate builds R.layout.activity_device_info and hands the tree to bind. bind resolves all ten
 * children by id before the private constructor runs, so a built instance never has a null field.
 * If a view is missing, bind throws and names the first id it could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCopy;

  /**
   * deviceName and deviceNameBox have separate ids, and each is found by searching the whole tree,
   * not by looking inside the box.
   */
  @NonNull
  public final SettingBar deviceName;

  @NonNull
  public final ShadowLayout deviceNameBox;

  @NonNull
  public final SettingBar itemAntiFlicker;

  @NonNull
  public final SettingBar itemCameraId;

  @NonNull
  public final SettingBar itemCameraMode;

  @NonNull
  public final SettingBar itemHardVersion;

  /**
   * Typed only as View, so just View members are available without a cast.
   */
  @NonNull
  public final View redDot;

  /**
   * The title bar id is the shared one from the core common module.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCopy, @NonNull SettingBar deviceName,
      @NonNull ShadowLayout deviceNameBox, @NonNull SettingBar itemAntiFlicker,
      @NonNull SettingBar itemCameraId, @NonNull SettingBar itemCameraMode,
      @NonNull SettingBar itemHardVersion, @NonNull View redDot, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvDeviceId) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.deviceName = deviceName;
    this.deviceNameBox = deviceNameBox;
    this.itemAntiFlicker = itemAntiFlicker;
    this.itemCameraId = itemCameraId;
    this.itemCameraMode = itemCameraMode;
    this.itemHardVersion = itemHardVersion;
    this.redDot = redDot;
    this.titleBar = titleBar;
    this.tvDeviceId = tvDeviceId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and calls addView only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ten lookups run in field-name order from btnCopy to tvDeviceId. The first null ends the
      // search, so only the earliest missing id is reported.
      id = R.id.btn_copy;
      AppCompatImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.device_name;
      // The generic lookup takes SettingBar from the variable. A view of another class under
      // device_name throws ClassCastException instead of returning null.
      SettingBar deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_box;
      ShadowLayout deviceNameBox = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameBox == null) {
        break missingId;
      }

      id = R.id.item_anti_flicker;
      SettingBar itemAntiFlicker = ViewBindings.findChildViewById(rootView, id);
      if (itemAntiFlicker == null) {
        break missingId;
      }

      id = R.id.item_camera_id;
      SettingBar itemCameraId = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraId == null) {
        break missingId;
      }

      // All four setting rows share the SettingBar type and differ only in id, so swapping their
      // ids in the layout would not fail here.
      id = R.id.item_camera_mode;
      SettingBar itemCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraMode == null) {
        break missingId;
      }

      id = R.id.item_hard_version;
      SettingBar itemHardVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemHardVersion == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // This id comes from the core common module's R class, not this module's.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root must be a ConstraintLayout for the cast.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, btnCopy, deviceName,
          deviceNameBox, itemAntiFlicker, itemCameraId, itemCameraMode, itemHardVersion, redDot,
          titleBar, tvDeviceId);
    }
    // For example, if the first seven views are found but red_dot is not, id still holds
    // R.id.red_dot and the message names it, even if tv_device_id is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
