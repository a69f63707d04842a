/*
 * Inflates layout_guide_item and binds its ConstraintLayout root with four required children:
 * three text views and a TimelineView. bind checks them in the order position, summary, time_line,
 * title, and either constructs the binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.braradex.app.device.R;

public final class LayoutGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final TimelineView timeLine;

  @NonNull
  public final AppCompatTextView title;

  private LayoutGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView position, @NonNull AppCompatTextView summary,
      @NonNull TimelineView timeLine, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.position = position;
    this.summary = summary;
    this.timeLine = timeLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // position comes from the app's R.id while summary and title come from android.R.id, so
      // failure messages name either the app's package or android, depending on the view.
      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time_line;
      // TimelineView comes from an external library; a view with this ID of another class throws a
      // ClassCastException at this assignment.
      TimelineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new LayoutGuideItemBinding((ConstraintLayout) rootView, position, summary, timeLine,
          title);
    }
    // id still holds the ID of the lookup that broke out, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
