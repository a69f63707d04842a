/*
 * Binds the layout_no_server layout, a NestedScrollView root with one ShadowLayout child,
 * btn_open_service. Inflating goes through bind, which throws a NullPointerException naming the id
 * if that child is absent.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class LayoutNoServerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShadowLayout btnOpenService;

  private LayoutNoServerBinding(@NonNull NestedScrollView rootView,
      @NonNull ShadowLayout btnOpenService) {
    this.rootView = rootView;
    this.btnOpenService = btnOpenService;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_no_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoServerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error path after the block can still
    // read which lookup failed. Here only btn_open_service can fail.
    int id;
    missingId: {
      id = R.id.btn_open_service;
      ShadowLayout btnOpenService = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenService == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView.
      return new LayoutNoServerBinding((NestedScrollView) rootView, btnOpenService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
