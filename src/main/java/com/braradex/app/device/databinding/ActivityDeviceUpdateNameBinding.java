/*
 * Binds the activity_device_update_name layout to typed fields: an XEditText from this module's
 * ids and a TitleBar whose id comes from com.braradex.core.common.R. inflate creates the tree and
 * delegates to bind, and bind returns an instance only when both views are found under a
 * LinearLayout root. Fields are final, so one binding serves one inflated tree for its whole life.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;
import com.hjq.bar.TitleBar;

/**
 * Rename screen: the name field under a title bar whose right action saves.
 */
public final class ActivityDeviceUpdateNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText deviceName;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceUpdateNameBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText deviceName,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller adds getRoot() to a container itself; with true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_device_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order is deviceName, then titleBar. If device_name is absent, titleBar is not
    // searched and the message names device_name.
    missingId: {
      id = R.id.device_name;
      XEditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceUpdateNameBinding((LinearLayout) rootView, deviceName, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
