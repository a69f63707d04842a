/*
 * Binds a popup with a CardView root holding a title, an XEditText input, a divider View and two
 * text buttons for add and cancel. inflate creates the layout and passes it to bind. bind resolves
 * all five children in a fixed order and builds the binding only when each exists. A missing one
 * makes it throw NullPointerException naming the first id not found.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;

public final class LayoutDeviceAddPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final XEditText edit;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup and no cast can
   * fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private LayoutDeviceAddPopupBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatTextView btnCancel,
      @NonNull XEditText edit, @NonNull View line, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.edit = edit;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceAddPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceAddPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_add_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceAddPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The lookups mix app ids (btn_add, btn_cancel, line) with platform ids (edit, title). A
      // missing platform id is reported as android:id/edit or android:id/title.
      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = android.R.id.edit;
      // The result is cast to XEditText here. A standard edit text with this id would throw
      // ClassCastException, not the missing-id error.
      XEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to CardView comes after all five lookups, so child errors are reported
      // first.
      return new LayoutDeviceAddPopupBinding((CardView) rootView, btnAdd, btnCancel, edit, line,
          title);
    }
    // The id still holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
