/*
 * Binds the activity_record_setting layout to typed fields through inflate and bind, checking each
 * required child by id and throwing on the first one not found. Two fields, group0 and
 * groupRecord, are not views but LayoutCommonSettingGroupBinding objects built from the roots of
 * included layouts. group1, list1, the two ShadowLayout rows and the title bar are held directly
 * as views.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class ActivityRecordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the root found under group_0, not that View itself.
   */
  @NonNull
  public final LayoutCommonSettingGroupBinding group0;

  @NonNull
  public final LinearLayout group1;

  /**
   * Same binding type as group0, but bound from its own root, the one found under group_record.
   */
  @NonNull
  public final LayoutCommonSettingGroupBinding groupRecord;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final ShadowLayout llPowerTime;

  @NonNull
  public final ShadowLayout llRecordMode;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSettingGroupBinding group0, @NonNull LinearLayout group1,
      @NonNull LayoutCommonSettingGroupBinding groupRecord, @NonNull RecyclerView list1,
      @NonNull ShadowLayout llPowerTime, @NonNull ShadowLayout llRecordMode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.group0 = group0;
    this.group1 = group1;
    this.groupRecord = groupRecord;
    this.list1 = list1;
    this.llPowerTime = llPowerTime;
    this.llRecordMode = llRecordMode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // An include is first found as a plain View and null-checked, so a missing include is reported
    // under the include's own id before any nested binding is made.
    missingId: {
      id = R.id.group_0;
      View group0 = ViewBindings.findChildViewById(rootView, id);
      if (group0 == null) {
        break missingId;
      }
      // Built right after the null check, ahead of the remaining lookups starting with group_1.
      LayoutCommonSettingGroupBinding binding_group0 = LayoutCommonSettingGroupBinding.bind(group0);

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_record;
      View groupRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupRecord == null) {
        break missingId;
      }
      LayoutCommonSettingGroupBinding binding_groupRecord = LayoutCommonSettingGroupBinding.bind(groupRecord);

      id = R.id.list_1;
      RecyclerView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.ll_power_time;
      ShadowLayout llPowerTime = ViewBindings.findChildViewById(rootView, id);
      if (llPowerTime == null) {
        break missingId;
      }

      id = R.id.ll_record_mode;
      ShadowLayout llRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (llRecordMode == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Receives the two nested bindings in place of their include roots; the root itself must be
      // a ConstraintLayout or the cast throws.
      return new ActivityRecordSettingBinding((ConstraintLayout) rootView, binding_group0, group1,
          binding_groupRecord, list1, llPowerTime, llRecordMode, titleBar);
    }
    // The id that broke the block becomes its full resource name, so a missing list_1 is reported
    // by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
