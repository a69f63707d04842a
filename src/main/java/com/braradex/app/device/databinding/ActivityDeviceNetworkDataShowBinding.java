/*
 * Binds the views of the activity_device_network_data_show layout into typed fields. inflate
 * parses the layout and hands its root to bind, and bind looks up every required child by id
 * before calling the private constructor. The result is all or nothing: either a binding with
 * every field set, or a NullPointerException naming the first id not found. getRoot hands back the
 * layout's root ConstraintLayout.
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

import com.braradex.app.device.R;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Live-view overlay settings: one switch per overlay item and a preview of the items (battery
 * icon, tv1 to tv4).
 */
public final class ActivityDeviceNetworkDataShowBinding implements ViewBinding {
  /**
   * The layout's root itself, which bind never looks up by id and only casts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconBattery;

  @NonNull
  public final SwitchButton swBatteryPower;

  @NonNull
  public final SwitchButton swFrameRate;

  @NonNull
  public final SwitchButton swPlayerSignalLevel;

  @NonNull
  public final SwitchButton swRecordSpeed;

  @NonNull
  public final SwitchButton swRecordingState;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  /**
   * Reached only from bind after all eleven lookups succeed, so every field is non-null.
   */
  private ActivityDeviceNetworkDataShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconBattery,
      @NonNull SwitchButton swBatteryPower,
      @NonNull SwitchButton swFrameRate,
      @NonNull SwitchButton swPlayerSignalLevel,
      @NonNull SwitchButton swRecordSpeed,
      @NonNull SwitchButton swRecordingState,
      @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4) {
    this.rootView = rootView;
    this.iconBattery = iconBattery;
    this.swBatteryPower = swBatteryPower;
    this.swFrameRate = swFrameRate;
    this.swPlayerSignalLevel = swPlayerSignalLevel;
    this.swRecordSpeed = swRecordSpeed;
    this.swRecordingState = swRecordingState;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetworkDataShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes until
    // a caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkDataShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when asked; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_network_data_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkDataShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id first, so a break leaves id holding the one that failed; for example, a
    // layout without tv3 breaks here after nine successful finds, and the throw reports tv3.
    missingId: {
      id = R.id.icon_battery;
      // findChildViewById searches the root's descendants, not the root view itself.
      AppCompatImageView iconBattery = ViewBindings.findChildViewById(rootView, id);
      if (iconBattery == null) {
        break missingId;
      }

      id = R.id.sw_battery_power;
      SwitchButton swBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (swBatteryPower == null) {
        break missingId;
      }

      id = R.id.sw_frame_rate;
      SwitchButton swFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (swFrameRate == null) {
        break missingId;
      }

      id = R.id.sw_player_signal_level;
      SwitchButton swPlayerSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (swPlayerSignalLevel == null) {
        break missingId;
      }

      id = R.id.sw_record_speed;
      SwitchButton swRecordSpeed = ViewBindings.findChildViewById(rootView, id);
      if (swRecordSpeed == null) {
        break missingId;
      }

      id = R.id.sw_recording_state;
      SwitchButton swRecordingState = ViewBindings.findChildViewById(rootView, id);
      if (swRecordingState == null) {
        break missingId;
      }

      // This id comes from the core common module's R, not this module's, so the layout must
      // contain a view with that shared id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDeviceNetworkDataShowBinding((ConstraintLayout) rootView, iconBattery,
          swBatteryPower, swFrameRate, swPlayerSignalLevel, swRecordSpeed, swRecordingState,
          titleBar, tv1, tv2, tv3, tv4);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/tv3 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
