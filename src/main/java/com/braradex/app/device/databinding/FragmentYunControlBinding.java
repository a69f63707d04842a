/*
 * Binds the fragment_yun_control layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. Under that root it resolves two text views, a PanView and a ZoomToolsView.
 * inflate builds the hierarchy and passes its root to bind. bind checks the four ids in order and
 * either builds the binding or throws a NullPointerException naming the first missing view.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.app.device.view.ZoomToolsView;
import com.braradex.core.ui.view.pan.PanView;

public final class FragmentYunControlBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands callers a scroll view without needing a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView btnCruise;

  @NonNull
  public final AppCompatTextView btnLookLocal;

  /**
   * PanView comes from the core UI module, while ZoomToolsView comes from this module's view
   * package.
   */
  @NonNull
  public final PanView panView;

  @NonNull
  public final ZoomToolsView zoomTools;

  private FragmentYunControlBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnCruise, @NonNull AppCompatTextView btnLookLocal,
      @NonNull PanView panView, @NonNull ZoomToolsView zoomTools) {
    this.rootView = rootView;
    this.btnCruise = btnCruise;
    this.btnLookLocal = btnLookLocal;
    this.panView = panView;
    this.zoomTools = zoomTools;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYunControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYunControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root is returned. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_yun_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYunControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is btn_cruise, btn_look_local, pan_view, zoom_tools. For example, if only
    // zoom_tools is missing, the first three lookups succeed and id ends as R.id.zoom_tools.
    missingId: {
      id = R.id.btn_cruise;
      AppCompatTextView btnCruise = ViewBindings.findChildViewById(rootView, id);
      if (btnCruise == null) {
        break missingId;
      }

      id = R.id.btn_look_local;
      AppCompatTextView btnLookLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnLookLocal == null) {
        break missingId;
      }

      id = R.id.pan_view;
      PanView panView = ViewBindings.findChildViewById(rootView, id);
      if (panView == null) {
        break missingId;
      }

      id = R.id.zoom_tools;
      ZoomToolsView zoomTools = ViewBindings.findChildViewById(rootView, id);
      if (zoomTools == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root handed to bind is not a NestedScrollView,
      // even when all four children were found.
      return new FragmentYunControlBinding((NestedScrollView) rootView, btnCruise, btnLookLocal,
          panView, zoomTools);
    }
    // Turns the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
