/*
 * Binds a ConstraintLayout whose single required child is a RecyclerView under the framework id
 * android.R.id.list, exposed as list. inflate delegates to bind. bind throws NullPointerException
 * naming the id when the list is absent, and ClassCastException when the root or the child has a
 * different class.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutMainDeviceActionPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  private LayoutMainDeviceActionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDeviceActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDeviceActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only shapes the root's layout parameters, and attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_device_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDeviceActionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework id, so a missing list is reported as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Cast needs a ConstraintLayout root.
      return new LayoutMainDeviceActionPopupBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
