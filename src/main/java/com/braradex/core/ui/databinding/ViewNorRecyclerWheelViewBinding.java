/*
 * Binds the view_nor_recycler_wheel_view layout to a typed object that holds its FrameLayout root
 * and the tv_content TextView. Both inflate overloads inflate the layout and then pass it to bind,
 * which looks up the child view and fails if it is absent.
 */
package com.braradex.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.core.ui.R;

public final class ViewNorRecyclerWheelViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvContent;

  private ViewNorRecyclerWheelViewBinding(FrameLayout rootView,
      TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewNorRecyclerWheelViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNorRecyclerWheelViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand below, so the layout params
    // come from parent while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.view_nor_recycler_wheel_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNorRecyclerWheelViewBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error code below while id still holds the
    // ID of the missing view.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw a ClassCastException.
      return new ViewNorRecyclerWheelViewBinding((FrameLayout) rootView, tvContent);
    }
    // The resource name of the missing ID is added to the exception message so the failing layout
    // entry can be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
