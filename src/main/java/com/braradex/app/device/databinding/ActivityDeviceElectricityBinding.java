/*
 * Turns the device-electricity layout into an object holding a battery view and a title bar as
 * typed fields. inflate builds R.layout.activity_device_electricity and passes it to bind. bind
 * finds both children by id before it creates the instance, and if one is missing it throws,
 * naming that id.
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
import com.braradex.core.ui.view.BatteryView;

public final class ActivityDeviceElectricityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BatteryView comes from the core ui module, and the layout must declare that class under
   * electricity.
   */
  @NonNull
  public final BatteryView electricity;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceElectricityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView electricity, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.electricity = electricity;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked, so parent cannot be null
    // then.
    View root = inflater.inflate(R.layout.activity_device_electricity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectricityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // electricity is looked up first. If it is missing, the title bar is never searched for.
      id = R.id.electricity;
      BatteryView electricity = ViewBindings.findChildViewById(rootView, id);
      if (electricity == null) {
        break missingId;
      }

      // The title bar id belongs to the core common module's R class.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException.
      return new ActivityDeviceElectricityBinding((ConstraintLayout) rootView, electricity,
          titleBar);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
