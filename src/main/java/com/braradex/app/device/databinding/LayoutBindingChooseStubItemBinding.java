/*
 * Wraps the views of the layout_binding_choose_stub_item row in typed final fields. The
 * one-argument inflate delegates with no parent; the three-argument one inflates and calls bind.
 * bind resolves icon, summary and title in that order and returns a binding only when all three
 * exist; otherwise it throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

/**
 * One of the other ways of adding a camera: icon, title and explanation, under framework ids.
 */
public final class LayoutBindingChooseStubItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view to be a ConstraintLayout and casts it without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance comes through bind, which has already rejected missing children.
   */
  private LayoutBindingChooseStubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView summary,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindingChooseStubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindingChooseStubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is left to the flag, so the root
    // is added at most once.
    View root = inflater.inflate(R.layout.layout_binding_choose_stub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindingChooseStubItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      return new LayoutBindingChooseStubItemBinding((ConstraintLayout) rootView, icon, summary,
          title);
    }
    // getResourceName turns the id left by the failed step into its full name; with title missing
    // this is android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
