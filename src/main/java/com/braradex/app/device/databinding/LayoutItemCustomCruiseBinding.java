/*
 * Inflates layout_item_custom_cruise and binds its ShadowLayout root together with six required
 * children. btnCruiseLine is not looked up: bind assigns it the root itself, so btnCruiseLine and
 * getRoot return the same object. The other six IDs are checked in order, and the first missing
 * one is reported in a NullPointerException.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class LayoutItemCustomCruiseBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Same instance as rootView, so a change made through one, such as a click listener, also
   * applies to the other.
   */
  @NonNull
  public final ShadowLayout btnCruiseLine;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout rightBox;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCruiseState;

  private LayoutItemCustomCruiseBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout btnCruiseLine, @NonNull AppCompatImageView btnDelete,
      @NonNull AppCompatImageView icon, @NonNull FrameLayout rightBox,
      @NonNull AppCompatTextView summary, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCruiseState) {
    this.rootView = rootView;
    this.btnCruiseLine = btnCruiseLine;
    this.btnDelete = btnDelete;
    this.icon = icon;
    this.rightBox = rightBox;
    this.summary = summary;
    this.title = title;
    this.tvCruiseState = tvCruiseState;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCustomCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCustomCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_custom_cruise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCustomCruiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the cruise line button.
      ShadowLayout btnCruiseLine = (ShadowLayout) rootView;

      // id is first assigned here; btnCruiseLine needs no entry because it cannot be missing.
      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_box;
      FrameLayout rightBox = ViewBindings.findChildViewById(rootView, id);
      if (rightBox == null) {
        break missingId;
      }

      // summary and title use android.R.id, while btn_delete, right_box and tv_cruise_state use
      // the app's R.id.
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

      id = R.id.tv_cruise_state;
      AppCompatTextView tvCruiseState = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseState == null) {
        break missingId;
      }

      // rootView is cast a second time and passed twice, once as the root and once as
      // btnCruiseLine.
      return new LayoutItemCustomCruiseBinding((ShadowLayout) rootView, btnCruiseLine, btnDelete,
          icon, rightBox, summary, title, tvCruiseState);
    }
    // The local String named missingId does not clash with the label of the same name, because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
