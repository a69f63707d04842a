/*
 * Gives typed access to the layout_scan_guide layout, whose root is a ShadowLayout and whose
 * children are two text views, two TimelineView views and the platform title view. Both inflate
 * overloads end in bind. bind looks up position_0, position_2, time_line_0, time_line_1 and title
 * in that order, and builds the object only if all five exist.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class LayoutScanGuideBinding implements ViewBinding {
  /**
   * getRoot returns this ShadowLayout type, so callers can use the library's API on the root
   * without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView position0;

  @NonNull
  public final AppCompatTextView position2;

  @NonNull
  public final TimelineView timeLine0;

  @NonNull
  public final TimelineView timeLine1;

  @NonNull
  public final AppCompatTextView title;

  private LayoutScanGuideBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView position0, @NonNull AppCompatTextView position2,
      @NonNull TimelineView timeLine0, @NonNull TimelineView timeLine1,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.position0 = position0;
    this.position2 = position2;
    this.timeLine0 = timeLine0;
    this.timeLine1 = timeLine1;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done below; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so if time_line_0 is missing the exception names time_line_0
      // and the lookups for time_line_1 and title never run.
      id = R.id.position_0;
      AppCompatTextView position0 = ViewBindings.findChildViewById(rootView, id);
      if (position0 == null) {
        break missingId;
      }

      id = R.id.position_2;
      AppCompatTextView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.time_line_0;
      TimelineView timeLine0 = ViewBindings.findChildViewById(rootView, id);
      if (timeLine0 == null) {
        break missingId;
      }

      id = R.id.time_line_1;
      TimelineView timeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLine1 == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.title, so the layout must declare @android:id/title
      // here.
      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ShadowLayout; any other root class throws
      // ClassCastException.
      return new LayoutScanGuideBinding((ShadowLayout) rootView, position0, position2, timeLine0,
          timeLine1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
