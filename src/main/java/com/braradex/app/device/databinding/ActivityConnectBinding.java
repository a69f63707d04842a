/*
 * Holds typed references to the six views of the connect layout, found through bind, which both
 * inflate methods call after inflating. It throws naming the first missing id, and builds an
 * instance only when all six views are found.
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

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.skydoves.progressview.ProgressView;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView connectTip;

  /**
   * Found under the platform id android.R.id.progress rather than an id from this module, as are
   * summary and title.
   */
  @NonNull
  public final ProgressView progress;

  @NonNull
  public final AppCompatTextView progressValue;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Looked up with the core common module's titleBar id.
   */
  @NonNull
  public final TitleBar titleBar;

  private ActivityConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView connectTip, @NonNull ProgressView progress,
      @NonNull AppCompatTextView progressValue, @NonNull AppCompatTextView summary,
      @NonNull AppCompatTextView title, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectTip = connectTip;
    this.progress = progress;
    this.progressValue = progressValue;
    this.summary = summary;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.connect_tip;
      AppCompatTextView connectTip = ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      // Platform ids come from android.R, so the layout must declare this view as
      // @android:id/progress.
      id = android.R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_value;
      AppCompatTextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityConnectBinding((ConstraintLayout) rootView, connectTip, progress,
          progressValue, summary, title, titleBar);
    }
    // Turns the failed id into its resource name; for a platform id such as android.R.id.title,
    // that name comes from the android package rather than this app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
