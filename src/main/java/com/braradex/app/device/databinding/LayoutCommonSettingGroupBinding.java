/*
 * Holds typed references to the views of the setting-group layout: a title text, a RecyclerView
 * list and a tips text, all under a LinearLayout root. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up each child by id and returns a binding whose fields are all
 * non-null. If a child is absent, it throws instead, naming the first missing id. bind can also
 * wrap a view that has already been inflated.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutCommonSettingGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view. bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final LinearLayout group;

  @NonNull
  public final AppCompatTextView groupTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView tips;

  private LayoutCommonSettingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout group, @NonNull AppCompatTextView groupTitle,
      @NonNull RecyclerView list, @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.group = group;
    this.groupTitle = groupTitle;
    this.list = list;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply LayoutParams for the root,
    // while the root is added only when asked. attachToParent set to true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSettingGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayout group = (LinearLayout) rootView;

      id = R.id.group_title;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // This is the platform id, so a missing list is reported as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new LayoutCommonSettingGroupBinding((LinearLayout) rootView, group, groupTitle, list,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
