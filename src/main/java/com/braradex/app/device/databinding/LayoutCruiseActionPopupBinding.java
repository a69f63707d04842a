/*
 * Binds a two-button popup whose root is a ShadowLayout. Both buttons are text views found by the
 * platform ids button1 and button2. inflate builds the layout and hands it to bind. bind checks
 * button1 and then button2, throwing NullPointerException that names the first one not found. A
 * caller holding the returned binding can therefore use both fields without null checks.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class LayoutCruiseActionPopupBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  private LayoutCruiseActionPopupBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView button1, @NonNull AppCompatTextView button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCruiseActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCruiseActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only lets the parent shape the root's LayoutParams.
    // The view is added by the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cruise_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCruiseActionPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = android.R.id.button1;
      // The assignment casts the result to AppCompatTextView. A view with this id but another type
      // throws ClassCastException rather than taking the missing-id path.
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ShadowLayout
      // throws ClassCastException here.
      return new LayoutCruiseActionPopupBinding((ShadowLayout) rootView, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
