/*
 * Wraps the activity_camera_playback layout, holding a TabLayout, a TitleBar and a ViewPager2
 * alongside the ConstraintLayout root. inflate creates the tree and calls bind. bind requires all
 * three children, checks them in that order, and throws naming the first one absent.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityCameraPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabPlayback;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind constructs this, and only after all three lookups succeeded.
   */
  private ActivityCameraPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabPlayback, @NonNull TitleBar titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabPlayback = tabPlayback;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; with attachToParent true the view is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_camera_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if both tab_playback
    // and view_pager are absent, tab_playback is reported.
    missingId: {
      id = R.id.tab_playback;
      TabLayout tabPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayback == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root is a
      // ConstraintLayout.
      return new ActivityCameraPlaybackBinding((ConstraintLayout) rootView, tabPlayback, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
