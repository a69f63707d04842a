/*
 * Binds a popup with a ConstraintLayout root holding a title, a close image button, a RecyclerView
 * list and a settings text button. inflate creates the layout and forwards the root to bind. bind
 * resolves the four children in order and returns the binding only if all are present. Otherwise
 * it throws NullPointerException carrying the resource name of the first id it could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutCruisePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCruiseSetting;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  private LayoutCruisePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCruiseSetting, @NonNull AppCompatImageButton closeButton,
      @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCruiseSetting = btnCruiseSetting;
    this.closeButton = closeButton;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCruisePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCruisePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cruise_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCruisePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // This first id comes from the app's own R class, while the other three are platform ids.
      // The error therefore names either an app id or an android:id entry, depending on which
      // lookup fails.
      id = R.id.btn_cruise_setting;
      AppCompatTextView btnCruiseSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnCruiseSetting == null) {
        break missingId;
      }

      id = android.R.id.closeButton;
      // A view with this id that is not an AppCompatImageButton fails with ClassCastException at
      // this assignment, not with the missing-id error.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // If list and title are both absent, the error names android:id/list, because the lookups
      // stop at the first miss.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a missing child is reported before a root
      // that is not a ConstraintLayout.
      return new LayoutCruisePopupBinding((ConstraintLayout) rootView, btnCruiseSetting,
          closeButton, list, title);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, and that
    // exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
