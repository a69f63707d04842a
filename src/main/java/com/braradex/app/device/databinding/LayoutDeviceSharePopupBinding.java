/*
 * Inflates the layout_device_share_popup layout resource and holds typed references to its
 * CardView root and five required child views found by ID. Both inflate overloads end in bind,
 * which looks each view up in a fixed order and builds the instance only when every one is
 * present. Otherwise it throws, naming the first ID it failed to find. The fields are final and
 * set once in the private constructor, so instances come only from inflate or bind.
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

public final class LayoutDeviceSharePopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final XEditText edit;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private LayoutDeviceSharePopupBinding(@NonNull CardView rootView, @NonNull AppCompatTextView btnAdd,
      @NonNull AppCompatTextView btnCancel, @NonNull XEditText edit, @NonNull View line,
      @NonNull AppCompatTextView title) {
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
  public static LayoutDeviceSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here; attaching happens
    // separately below, which means attachToParent set to true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_device_share_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSharePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a break leaves the labeled block, it
      // still holds the ID whose lookup came back null.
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

      // edit and title are resolved from framework IDs in android.R.id, not the app's R.id, so the
      // layout must declare them with the android ID namespace.
      id = android.R.id.edit;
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

      // The root is cast without a check; a layout whose top view is not a CardView fails here
      // with a ClassCastException.
      return new LayoutDeviceSharePopupBinding((CardView) rootView, btnAdd, btnCancel, edit, line,
          title);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name; a missing
    // title view, for example, is reported as android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
