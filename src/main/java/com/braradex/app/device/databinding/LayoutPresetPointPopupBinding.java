/*
 * Gives typed access to the four text views of the layout_preset_point_popup layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind. bind looks up btn_cancel, btn_delete,
 * btn_watch_point and the platform title id in that order, and builds the object only if all four
 * are found.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutPresetPointPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnWatchPoint;

  @NonNull
  public final AppCompatTextView title;

  private LayoutPresetPointPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnWatchPoint, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnWatchPoint = btnWatchPoint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPresetPointPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPresetPointPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, and attaching happens below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preset_point_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPresetPointPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_watch_point;
      AppCompatTextView btnWatchPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchPoint == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.title, so the layout must declare @android:id/title, not
      // an app id, for this lookup to succeed.
      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a LinearLayout root, and
      // any other root class throws ClassCastException.
      return new LayoutPresetPointPopupBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnWatchPoint, title);
    }
    // id still holds the lookup that failed, so the message names the first missing view; for
    // example it names the title id when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
