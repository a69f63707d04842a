/*
 * Binds the bound-device content fragment layout: an add-button frame, a refresh layout, a logo
 * image, a list, and two included layouts for an empty state and a top menu bar, each wrapped in
 * its own binding. inflate and bind share one route. bind resolves the ids in a fixed order, hands
 * each included layout's root to that layout's bind, and throws naming the first id it cannot
 * find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDeviceBoundContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAdd;

  /**
   * This field holds the included layout's binding. Its root view is reached through
   * layoutEmpty.getRoot().
   */
  @NonNull
  public final LayoutDeviceEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutMainTopMenuBinding menuBar;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final AppCompatImageView topLogo;

  private FragmentDeviceBoundContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAdd, @NonNull LayoutDeviceEmptyBinding layoutEmpty,
      @NonNull RecyclerView list, @NonNull LayoutMainTopMenuBinding menuBar,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull AppCompatImageView topLogo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.menuBar = menuBar;
    this.smartRefresh = smartRefresh;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBoundContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBoundContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root keeps its XML layout
    // parameters before any optional addView.
    View root = inflater.inflate(R.layout.fragment_device_bound_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBoundContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_add;
      FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The included layout is first found as a plain View by its include id and is only then
      // wrapped.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // LayoutDeviceEmptyBinding.bind receives the found view before list, menu_bar and the rest
      // are looked up, so any failure it raises comes first.
      LayoutDeviceEmptyBinding binding_layoutEmpty = LayoutDeviceEmptyBinding.bind(layoutEmpty);

      // The list uses the platform id android.R.id.list, not a module id. A layout that gives the
      // RecyclerView its own id fails here.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu_bar;
      View menuBar = ViewBindings.findChildViewById(rootView, id);
      if (menuBar == null) {
        break missingId;
      }
      // The menu bar view is wrapped the same way, after the list lookup and before smart_refresh
      // and top_logo.
      LayoutMainTopMenuBinding binding_menuBar = LayoutMainTopMenuBinding.bind(menuBar);

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.top_logo;
      AppCompatImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // Both included layouts are stored as their bindings, so callers reach the menu's views
      // through menuBar rather than through a raw View.
      return new FragmentDeviceBoundContentBinding((ConstraintLayout) rootView, btnAdd,
          binding_layoutEmpty, list, binding_menuBar, smartRefresh, topLogo);
    }
    // This is reached only by a break. id holds the first directly looked-up view that was absent,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
