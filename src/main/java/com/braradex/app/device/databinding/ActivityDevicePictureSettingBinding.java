/*
 * Holds typed references to the views of the activity_device_picture_setting layout: two
 * SettingBar rows and a TitleBar, so callers skip repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each child in a fixed order and calls the
 * private constructor only when every one is found; otherwise it throws, naming the first absent
 * id. The root must be a LinearLayout, and the fields never change after construction.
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
import com.braradex.core.ui.widget.SettingBar;
import com.hjq.bar.TitleBar;

/**
 * Picture settings: the rotation row and the row that opens the live overlay settings.
 */
public final class ActivityDevicePictureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar rotateFrame;

  @NonNull
  public final SettingBar settingShowContent;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDevicePictureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar rotateFrame,
      @NonNull SettingBar settingShowContent,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rotateFrame = rotateFrame;
    this.settingShowContent = settingShowContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePictureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePictureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by hand
    // below, so a true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_picture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePictureSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is stored before its search, so after a break the id is the view that failed. For
    // example, if rotate_frame is found but setting_show_content is not, the message names
    // setting_show_content and titleBar is never searched.
    missingId: {
      id = R.id.rotate_frame;
      SettingBar rotateFrame = ViewBindings.findChildViewById(rootView, id);
      if (rotateFrame == null) {
        break missingId;
      }

      id = R.id.setting_show_content;
      SettingBar settingShowContent = ViewBindings.findChildViewById(rootView, id);
      if (settingShowContent == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityDevicePictureSettingBinding((LinearLayout) rootView, rotateFrame,
          settingShowContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
