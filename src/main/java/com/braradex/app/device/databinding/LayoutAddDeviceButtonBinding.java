/*
 * Binds layout_add_device_button, whose root is itself a single AppCompatTextView. Because there
 * are no children to look up, bind only checks and casts the root. Both the private root and the
 * public btnEmptyAdd field refer to the same view object.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.braradex.app.device.R;

public final class LayoutAddDeviceButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final AppCompatTextView btnEmptyAdd;

  private LayoutAddDeviceButtonBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView btnEmptyAdd) {
    this.rootView = rootView;
    this.btnEmptyAdd = btnEmptyAdd;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddDeviceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddDeviceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the text view itself. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_add_device_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDeviceButtonBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would reject a null root, so this check throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked. Any AppCompatTextView is accepted, and any other view class causes a
    // ClassCastException here.
    AppCompatTextView btnEmptyAdd = (AppCompatTextView) rootView;

    return new LayoutAddDeviceButtonBinding((AppCompatTextView) rootView, btnEmptyAdd);
  }
}
