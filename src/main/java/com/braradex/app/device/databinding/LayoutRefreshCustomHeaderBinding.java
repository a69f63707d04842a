/*
 * Wraps the layout_refresh_custom_header layout, a LinearLayout whose only required child is the
 * ic_loading image view. bind does one lookup and either returns the binding or throws an
 * exception naming ic_loading.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutRefreshCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icLoading;

  private LayoutRefreshCustomHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icLoading) {
    this.rootView = rootView;
    this.icLoading = icLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done below; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refresh_custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshCustomHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ic_loading;
      // The search covers only views below the root; if the root itself had the ic_loading id, it
      // would not be found and bind would throw.
      AppCompatImageView icLoading = ViewBindings.findChildViewById(rootView, id);
      if (icLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutRefreshCustomHeaderBinding((LinearLayout) rootView, icLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
