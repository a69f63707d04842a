/*
 * Binds the motion detection setting screen's layout to a nested setting group and the title bar.
 * bind finds the group's view, wraps it with LayoutCommonSettingGroupBinding.bind, then finds the
 * title bar. It throws naming the first missing id; otherwise the private constructor stores both.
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

public final class ActivityMotionDetectionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the nested layout's binding, so its inner views are reached through this object rather
   * than through a raw View.
   */
  @NonNull
  public final LayoutCommonSettingGroupBinding group;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMotionDetectionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSettingGroupBinding group, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.group = group;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent gives LayoutParams; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_detection_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectionSettingBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      // The group is wrapped before the title bar lookup, so anything the nested bind throws comes
      // before a missing title bar is noticed.
      LayoutCommonSettingGroupBinding binding_group = LayoutCommonSettingGroupBinding.bind(group);

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMotionDetectionSettingBinding((ConstraintLayout) rootView, binding_group,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
