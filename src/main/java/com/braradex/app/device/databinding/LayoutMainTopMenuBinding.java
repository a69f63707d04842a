/*
 * Wraps the layout_main_top_menu layout in an object whose fields hold its root LinearLayout and
 * four FrameLayout children, each found by id. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass a view inflated elsewhere straight to
 * bind. bind looks up each child in a fixed order and then either builds the instance or throws,
 * so a returned object always has all four fields non-null.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutMainTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navMenu;

  @NonNull
  public final FrameLayout navMessage;

  @NonNull
  public final FrameLayout navProduct;

  @NonNull
  public final FrameLayout navService;

  private LayoutMainTopMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout navMenu,
      @NonNull FrameLayout navMessage, @NonNull FrameLayout navProduct,
      @NonNull FrameLayout navService) {
    this.rootView = rootView;
    this.navMenu = navMenu;
    this.navMessage = navMessage;
    this.navProduct = navProduct;
    this.navService = navService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params for
    // the root and the attaching happens below. A true flag therefore needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_main_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.nav_menu;
      FrameLayout navMenu = ViewBindings.findChildViewById(rootView, id);
      if (navMenu == null) {
        break missingId;
      }

      id = R.id.nav_message;
      FrameLayout navMessage = ViewBindings.findChildViewById(rootView, id);
      if (navMessage == null) {
        break missingId;
      }

      id = R.id.nav_product;
      FrameLayout navProduct = ViewBindings.findChildViewById(rootView, id);
      if (navProduct == null) {
        break missingId;
      }

      id = R.id.nav_service;
      FrameLayout navService = ViewBindings.findChildViewById(rootView, id);
      if (navService == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new LayoutMainTopMenuBinding((LinearLayout) rootView, navMenu, navMessage, navProduct,
          navService);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if nav_menu is found but nav_message is not, the message names R.id.nav_message as resolved
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
