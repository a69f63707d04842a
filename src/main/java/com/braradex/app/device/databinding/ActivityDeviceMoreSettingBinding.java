/*
 * Turns the device-more-setting layout into an object whose typed fields hold three setting rows,
 * a switch and a title bar. inflate builds R.layout.activity_device_more_setting and passes it to
 * bind, or bind can be called on an existing tree. bind finds all five children by id before the
 * private constructor runs. If one is missing, it throws, naming the first id it could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityDeviceMoreSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingBar itemChangeWifi;

  @NonNull
  public final SettingBar itemTime;

  @NonNull
  public final SettingBar itemTimeZone;

  /**
   * SwitchButton is a third-party switch widget, and the layout must declare that class under
   * sw_device_switch.
   */
  @NonNull
  public final SwitchButton swDeviceSwitch;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingBar itemChangeWifi, @NonNull SettingBar itemTime,
      @NonNull SettingBar itemTimeZone, @NonNull SwitchButton swDeviceSwitch,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.itemChangeWifi = itemChangeWifi;
    this.itemTime = itemTime;
    this.itemTimeZone = itemTimeZone;
    this.swDeviceSwitch = swDeviceSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked. parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMoreSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-name order. The three SettingBar rows are checked first, so a missing
      // row is reported before a missing switch or title bar.
      id = R.id.item_change_wifi;
      SettingBar itemChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeWifi == null) {
        break missingId;
      }

      id = R.id.item_time;
      SettingBar itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_zone;
      SettingBar itemTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeZone == null) {
        break missingId;
      }

      id = R.id.sw_device_switch;
      // A view of another class under this id throws ClassCastException here instead of giving
      // null.
      SwitchButton swDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceSwitch == null) {
        break missingId;
      }

      // The title bar id comes from the core common module's R class.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new ActivityDeviceMoreSettingBinding((ConstraintLayout) rootView, itemChangeWifi,
          itemTime, itemTimeZone, swDeviceSwitch, titleBar);
    }
    // If item_time_zone alone is missing, id still holds R.id.item_time_zone and the message names
    // it in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
