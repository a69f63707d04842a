/*
 * Binds the layout_common_select_item row, a ConstraintLayout holding two text views under the
 * framework ids android.R.id.text1 and android.R.id.text2. inflate builds the row and passes it to
 * bind. bind requires both views and throws, naming the first one missing, so both fields are
 * always non-null.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

/**
 * One row of a single-choice list: label and optional summary; the root carries the selected
 * state.
 */
public final class LayoutCommonSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text1;

  /**
   * bind throws if this view is absent, so the layout must contain it even when no summary is
   * shown.
   */
  @NonNull
  public final AppCompatTextView text2;

  private LayoutCommonSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens below when asked, so the returned
    // view is always the row root.
    View root = inflater.inflate(R.layout.layout_common_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSelectItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutCommonSelectItemBinding((ConstraintLayout) rootView, text1, text2);
    }
    // Example: with text1 present and text2 absent, id is android.R.id.text2 and the name is
    // android:id/text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
