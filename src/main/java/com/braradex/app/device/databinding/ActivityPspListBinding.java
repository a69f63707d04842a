/*
 * Binds the activity_psp_list layout: an empty-state text view, a RecyclerView and a TitleBar
 * under a ConstraintLayout root. The layout resource comes from com.braradex.xcam.R, while the
 * child ids come from android.R and com.braradex.core.common.R, so none of this module's ids are
 * involved. inflate passes the tree to bind, which finds the three views in order or throws naming
 * the first missing one.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

/**
 * Holds the views of activity_psp_list, the preset list; its layout id is in the app's R, the
 * layout being new to this module.
 */
public final class ActivityPspListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPspListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView empty, @NonNull RecyclerView list, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPspListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPspListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.braradex.xcam.R.layout.activity_psp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPspListBinding bind(@NonNull View rootView) {
    // Set before each search so the failure path below can name the view not found; for example, a
    // missing android.R.id.list leaves id at that value, and titleBar is never looked up.
    int id;
    missingId: {
      // empty and list use framework ids, so the layout must declare them as android ids.
      id = android.R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Unlike most bindings in this package, the root here must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityPspListBinding((ConstraintLayout) rootView, empty, list, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
