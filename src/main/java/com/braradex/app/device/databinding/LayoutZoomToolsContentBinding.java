/*
 * Binds the zoom-tools content layout, whose views are inflated directly into a caller-supplied
 * parent instead of under a root of their own. inflate adds the views into parent and then binds
 * parent, so getRoot returns the caller's container. bind finds the add and minus scale buttons in
 * turn and throws with the first missing id's resource name.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutZoomToolsContentBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout btnScaleAdd;

  @NonNull
  public final ConstraintLayout btnScaleMinus;

  private LayoutZoomToolsContentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout btnScaleAdd, @NonNull ConstraintLayout btnScaleMinus) {
    this.rootView = rootView;
    this.btnScaleAdd = btnScaleAdd;
    this.btnScaleMinus = btnScaleMinus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomToolsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached straight into it; null is rejected
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's
    // descendants.
    inflater.inflate(R.layout.layout_zoom_tools_content, parent);
    // Binding parent, not the inflated result, is what lets the lookups below find the newly added
    // buttons.
    return bind(parent);
  }

  @NonNull
  public static LayoutZoomToolsContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The add button is checked before the minus button; if both are missing, only btn_scale_add
    // is named.
    missingId: {
      id = R.id.btn_scale_add;
      ConstraintLayout btnScaleAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnScaleAdd == null) {
        break missingId;
      }

      id = R.id.btn_scale_minus;
      ConstraintLayout btnScaleMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnScaleMinus == null) {
        break missingId;
      }

      return new LayoutZoomToolsContentBinding(rootView, btnScaleAdd, btnScaleMinus);
    }
    // Resolves the failing id to package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
