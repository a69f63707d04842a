/*
 * Binds layout_action_item, a ConstraintLayout root holding an image view and two text views. All
 * three children are found through the framework ids android.R.id.icon, android.R.id.summary and
 * android.R.id.text1, not ids declared in this module. inflate builds the hierarchy and passes its
 * root to bind, which resolves the three children or throws a NullPointerException naming the
 * first missing one.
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

public final class LayoutActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView text1;

  /**
   * Only bind calls this constructor, after it has verified that every view is non-null.
   */
  private LayoutActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView summary,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.summary = summary;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as the inflated view. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order icon, summary, text1. For example, if summary is missing, id holds
    // android.R.id.summary after the break, and the message reads "Missing required view with ID:
    // android:id/summary".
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

      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new LayoutActionItemBinding((ConstraintLayout) rootView, icon, summary, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
