/*
 * Binds a one-child layout: a ConstraintLayout root holding an image view under the framework id
 * android.R.id.icon1, exposed as icon1. inflate leads to bind, which throws NullPointerException
 * with the id's name if that child is absent.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutLiveTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  /**
   * Private; reachable only through bind.
   */
  private LayoutLiveTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon1) {
    this.rootView = rootView;
    this.icon1 = icon1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching, if asked for, happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A framework id, so a failure names it under the android package, as android:id/icon1.
      id = android.R.id.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // Also fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutLiveTabItemBinding((ConstraintLayout) rootView, icon1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
