/*
 * Binds the activity_night_vision_v2 layout: four AppCompatImageView fields (day, night, icDay,
 * icNight), a RecyclerView and a TitleBar under a LinearLayout root. Either inflate overload
 * produces the tree and calls bind, which searches the six children in field-name order. It stops
 * at the first one missing and throws with that id's resource name, or it passes all of them to
 * the private constructor. The caller owns the RecyclerView's adapter and layout manager, since
 * nothing here sets them.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.hjq.bar.TitleBar;

/**
 * Night vision (with lights) screen: day and night preview images with their marks, and the mode
 * list under the framework list id.
 */
public final class ActivityNightVisionV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView day;

  @NonNull
  public final AppCompatImageView icDay;

  @NonNull
  public final AppCompatImageView icNight;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView night;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNightVisionV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView day,
      @NonNull AppCompatImageView icDay,
      @NonNull AppCompatImageView icNight,
      @NonNull RecyclerView list,
      @NonNull AppCompatImageView night,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.day = day;
    this.icDay = icDay;
    this.icNight = icNight;
    this.list = list;
    this.night = night;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightVisionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightVisionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the layout's root params resolve against the container
    // without adding it twice.
    View root = inflater.inflate(R.layout.activity_night_vision_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightVisionV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run day, ic_day, ic_night, list, night, titleBar. For example, if only night is
    // missing, the first four succeed and the message names night.
    missingId: {
      id = R.id.day;
      AppCompatImageView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.ic_day;
      AppCompatImageView icDay = ViewBindings.findChildViewById(rootView, id);
      if (icDay == null) {
        break missingId;
      }

      id = R.id.ic_night;
      AppCompatImageView icNight = ViewBindings.findChildViewById(rootView, id);
      if (icNight == null) {
        break missingId;
      }

      // The list uses the framework id android.R.id.list, not this module's R, so the layout must
      // give the RecyclerView that id.
      id = android.R.id.list;
      // findChildViewById is generic, so a view with this id that is not a RecyclerView fails here
      // with ClassCastException rather than the missing-view message.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.night;
      AppCompatImageView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All six references are non-null at this point, matching the NonNull fields.
      return new ActivityNightVisionV2Binding((LinearLayout) rootView, day, icDay, icNight, list,
          night, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
