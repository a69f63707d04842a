/*
 * Wraps the inflated fragment_device_bound_drawer tree in one object with typed references to its
 * required parts, where the root itself serves as the DrawerLayout. The inflate overloads build
 * the tree and pass it to bind. bind looks up the bond_list child and wraps it in its own nested
 * binding, then finds nav_view. It returns a complete instance, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class FragmentDeviceBoundDrawerBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout, since both are taken from the root passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentDeviceBoundContentBinding bondList;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout navView;

  private FragmentDeviceBoundDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentDeviceBoundContentBinding bondList, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout navView) {
    this.rootView = rootView;
    this.bondList = bondList;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBoundDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBoundDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return parent instead of the new
    // root; parent only supplies layout params, and the view is attached by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_device_bound_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBoundDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bond_list;
      View bondList = ViewBindings.findChildViewById(rootView, id);
      if (bondList == null) {
        break missingId;
      }
      FragmentDeviceBoundContentBinding bondList1 = FragmentDeviceBoundContentBinding.bind(bondList);

      // The root is cast here rather than looked up, because the child search covers only views
      // under the root; a root that is not a DrawerLayout throws ClassCastException at this step.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      FrameLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new FragmentDeviceBoundDrawerBinding((DrawerLayout) rootView, bondList1, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
