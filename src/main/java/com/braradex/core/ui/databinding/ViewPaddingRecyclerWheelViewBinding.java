/*
 * Binds the view_padding_recycler_wheel_view layout, which has no child views with IDs, to an
 * object that holds only its LinearLayout root. Both inflate overloads end in bind, which wraps
 * the root after a null check.
 */
package com.braradex.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.braradex.core.ui.R;

public final class ViewPaddingRecyclerWheelViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewPaddingRecyclerWheelViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewPaddingRecyclerWheelViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPaddingRecyclerWheelViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the parent's layout
    // params; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_padding_recycler_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPaddingRecyclerWheelViewBinding bind(View rootView) {
    // Because this layout has no child lookup that would fail first, a null root is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new ViewPaddingRecyclerWheelViewBinding((LinearLayout) rootView);
  }
}
