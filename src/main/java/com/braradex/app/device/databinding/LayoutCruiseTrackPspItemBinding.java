/*
 * Binds a small row layout with a LinearLayout root holding an image button and a text view, found
 * by the platform ids button1 and text1. inflate creates the row and passes it to bind. bind
 * checks button1 before text1 and throws NullPointerException naming whichever is missing first.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutCruiseTrackPspItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton button1;

  @NonNull
  public final AppCompatTextView text1;

  private LayoutCruiseTrackPspItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton button1, @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCruiseTrackPspItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCruiseTrackPspItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's LayoutParams to the root
    // without adding it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cruise_track_psp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCruiseTrackPspItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = android.R.id.button1;
      // Here button1 must be an image button, while the action popup binds the same platform id as
      // a text view. Each bind searches only its own root, so the two layouts do not conflict.
      AppCompatImageButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after both children are found.
      return new LayoutCruiseTrackPspItemBinding((LinearLayout) rootView, button1, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
