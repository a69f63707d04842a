/*
 * Binds the night vision screen's layout to nine typed fields: two image views, two ShadowLayout
 * boxes, two RecyclerViews, two text views and the title bar. An inflate overload builds the tree
 * and calls bind. bind looks up each view in a fixed order and throws naming the first missing id.
 * Otherwise it hands all nine views to the private constructor, so a returned instance has no null
 * field.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class ActivityNightVisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView day;

  @NonNull
  public final ShadowLayout lampModeBox;

  @NonNull
  public final RecyclerView lampModeList;

  @NonNull
  public final AppCompatTextView lampModeTitle;

  /**
   * Uses the framework id android.R.id.list, while lampModeList uses this module's own id; the two
   * lists must not be swapped in the layout.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView night;

  @NonNull
  public final AppCompatTextView nightVision;

  @NonNull
  public final ShadowLayout nightVisionBox;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNightVisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView day, @NonNull ShadowLayout lampModeBox,
      @NonNull RecyclerView lampModeList, @NonNull AppCompatTextView lampModeTitle,
      @NonNull RecyclerView list, @NonNull AppCompatImageView night,
      @NonNull AppCompatTextView nightVision, @NonNull ShadowLayout nightVisionBox,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.day = day;
    this.lampModeBox = lampModeBox;
    this.lampModeList = lampModeList;
    this.lampModeTitle = lampModeTitle;
    this.list = list;
    this.night = night;
    this.nightVision = nightVision;
    this.nightVisionBox = nightVisionBox;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent LayoutParams and the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams during inflation but is attached to by hand below; it must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_night_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightVisionBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    // Lookups follow field order. Example: if night and night_vision_box are both absent, id is
    // R.id.night when the block breaks, so that name is reported.
    missingId: {
      id = R.id.day;
      AppCompatImageView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.lamp_mode_box;
      ShadowLayout lampModeBox = ViewBindings.findChildViewById(rootView, id);
      if (lampModeBox == null) {
        break missingId;
      }

      id = R.id.lamp_mode_list;
      RecyclerView lampModeList = ViewBindings.findChildViewById(rootView, id);
      if (lampModeList == null) {
        break missingId;
      }

      id = R.id.lamp_mode_title;
      AppCompatTextView lampModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lampModeTitle == null) {
        break missingId;
      }

      // The layout must declare this RecyclerView as @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.night;
      AppCompatImageView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = R.id.night_vision;
      AppCompatTextView nightVision = ViewBindings.findChildViewById(rootView, id);
      if (nightVision == null) {
        break missingId;
      }

      id = R.id.night_vision_box;
      ShadowLayout nightVisionBox = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionBox == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityNightVisionBinding((ConstraintLayout) rootView, day, lampModeBox,
          lampModeList, lampModeTitle, list, night, nightVision, nightVisionBox, titleBar);
    }
    // The message carries the full resource name of the first missing id, and the failure surfaces
    // as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
