/*
 * Holds typed references to nine children of the fragment_play_back layout under a
 * ConstraintLayout root: two RecyclerViews, a ScheduleTimeRulerView, a Guideline, a LinearLayout,
 * an image view and three text views. inflate creates the hierarchy and hands its root to bind.
 * bind resolves every child by id and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. All fields are final and set once by the private
 * constructor.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.scheduletimeruler.ScheduleTimeRulerView;

public final class FragmentPlayBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView errIcon;

  @NonNull
  public final AppCompatTextView errSummary;

  @NonNull
  public final LinearLayout errTips;

  @NonNull
  public final AppCompatTextView errTitle;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn. It is still a required lookup, so
   * the layout must keep it under this id.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * This view uses the framework id android.R.id.list rather than an id declared in this module.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView playbackDateList;

  @NonNull
  public final ScheduleTimeRulerView timeRuler;

  @NonNull
  public final AppCompatTextView tvCursorTime;

  /**
   * Only bind calls the constructor, and only after confirming every argument is non-null.
   */
  private FragmentPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView errIcon, @NonNull AppCompatTextView errSummary,
      @NonNull LinearLayout errTips, @NonNull AppCompatTextView errTitle,
      @NonNull Guideline guideline, @NonNull RecyclerView list,
      @NonNull RecyclerView playbackDateList, @NonNull ScheduleTimeRulerView timeRuler,
      @NonNull AppCompatTextView tvCursorTime) {
    this.rootView = rootView;
    this.errIcon = errIcon;
    this.errSummary = errSummary;
    this.errTips = errTips;
    this.errTitle = errTitle;
    this.guideline = guideline;
    this.list = list;
    this.playbackDateList = playbackDateList;
    this.timeRuler = timeRuler;
    this.tvCursorTime = tvCursorTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned root is the inflated view. If
    // attachToParent is true, parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in declaration order and stops at the first one that is missing.
   */
  @NonNull
  public static FragmentPlayBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed. For example,
    // if err_icon and err_summary are found but err_tips is absent, id is R.id.err_tips and the
    // thrown message names err_tips.
    missingId: {
      id = R.id.err_icon;
      AppCompatImageView errIcon = ViewBindings.findChildViewById(rootView, id);
      if (errIcon == null) {
        break missingId;
      }

      id = R.id.err_summary;
      AppCompatTextView errSummary = ViewBindings.findChildViewById(rootView, id);
      if (errSummary == null) {
        break missingId;
      }

      id = R.id.err_tips;
      LinearLayout errTips = ViewBindings.findChildViewById(rootView, id);
      if (errTips == null) {
        break missingId;
      }

      id = R.id.err_title;
      AppCompatTextView errTitle = ViewBindings.findChildViewById(rootView, id);
      if (errTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This is a framework id, so if it is missing the reported name is android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.playback_date_list;
      RecyclerView playbackDateList = ViewBindings.findChildViewById(rootView, id);
      if (playbackDateList == null) {
        break missingId;
      }

      id = R.id.time_ruler;
      ScheduleTimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_cursor_time;
      AppCompatTextView tvCursorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCursorTime == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new FragmentPlayBackBinding((ConstraintLayout) rootView, errIcon, errSummary, errTips,
          errTitle, guideline, list, playbackDateList, timeRuler, tvCursorTime);
    }
    // Converts the failing int id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
