/*
 * Binds the activity_binding_device_name_configure layout, exposing its text views, the XEditText
 * and its ShadowLayout box, an error icon, a Guideline, a RecyclerView, the title bar and a nested
 * binding for an included layout. inflate builds the layout and passes its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind resolves ten IDs in order and builds the
 * object only once all are present, otherwise throwing with the first missing ID's name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;
import com.braradex.core.ui.view.XEditText;
import com.lihang.ShadowLayout;

public final class ActivityBindingDeviceNameConfigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cameraName;

  @NonNull
  public final XEditText deviceName;

  @NonNull
  public final ShadowLayout deviceNameBox;

  /**
   * A Guideline is looked up like any other view, so the layout must give it this ID and keep it
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView iconError;

  /**
   * Holds the binding for the included layout rather than the raw view, so the included children
   * are reached as this object's fields and its top view through includeLayout.getRoot().
   */
  @NonNull
  public final LayoutButtonNextBinding includeLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBindingDeviceNameConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cameraName, @NonNull XEditText deviceName,
      @NonNull ShadowLayout deviceNameBox, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView iconError, @NonNull LayoutButtonNextBinding includeLayout,
      @NonNull RecyclerView list, @NonNull AppCompatTextView summary, @NonNull AppCompatTextView title,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.deviceName = deviceName;
    this.deviceNameBox = deviceNameBox;
    this.guideline2 = guideline2;
    this.iconError = iconError;
    this.includeLayout = includeLayout;
    this.list = list;
    this.summary = summary;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, reaches bind; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_binding_device_name_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingDeviceNameConfigureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.camera_name;
      AppCompatTextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.device_name;
      XEditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_box;
      ShadowLayout deviceNameBox = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameBox == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon_error;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include's top view is found by the include tag's ID, which replaces the included
      // layout's own root ID, and is taken as a plain View before being handed to the nested
      // binding.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups, so it is created even when
      // a later ID turns out missing and the method throws.
      LayoutButtonNextBinding binding_includeLayout = LayoutButtonNextBinding.bind(includeLayout);

      // list, summary and title use platform IDs from android.R, so the layout must declare them
      // as @android:id/ entries; summary and title must also be AppCompatTextView or their
      // assignments throw ClassCastException.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The title bar ID comes from the core common module's R, so the layout must use that shared
      // ID.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here after all lookups succeeded.
      return new ActivityBindingDeviceNameConfigureBinding((ConstraintLayout) rootView, cameraName,
          deviceName, deviceNameBox, guideline2, iconError, binding_includeLayout, list, summary,
          title, titleBar);
    }
    // Reached only through a break, so id holds the first ID not found in lookup order, and
    // getResourceName turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
