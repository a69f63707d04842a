/*
 * Binds the camera playback-list fragment layout and exposes seventeen required child views
 * covering filter controls, an event list, a time ruler, a date label and several placeholder
 * states. Besides direct inflation, FragmentCameraPlaybackBinding calls bind on its back_container
 * child, so this layout is also embedded there. The same all-or-nothing lookup applies to that
 * subtree: bind stops at the first id it cannot find and throws.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.scheduletimeruler.ScheduleTimeRulerView;

public final class FragmentCamPlayBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView allDeviceArrow;

  @NonNull
  public final AppCompatImageView allTypeArrow;

  @NonNull
  public final AppCompatTextView btnAllEvent;

  @NonNull
  public final AppCompatTextView btnSelectDate;

  @NonNull
  public final RecyclerView eventList;

  /**
   * A Guideline draws nothing, but it is still found and checked like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View invalidArea;

  /**
   * The reference is to the ViewStub itself, not to the layout it would inflate. After the stub
   * inflates it removes itself from the hierarchy, while this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub layoutNoServer;

  @NonNull
  public final LinearLayout llDateFilter;

  /**
   * This is a scroll view, not a linear layout. The declared type must match the element in the
   * XML, or the assignment in bind throws.
   */
  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final AppCompatImageView llErrorIcon;

  @NonNull
  public final AppCompatTextView llErrorText;

  @NonNull
  public final LinearLayout llEventFilter;

  @NonNull
  public final LinearLayout llNoCard;

  @NonNull
  public final ConstraintLayout playbackContainer;

  @NonNull
  public final ScheduleTimeRulerView timeRuler;

  @NonNull
  public final AppCompatTextView tvCurDate;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument was found.
   */
  private FragmentCamPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView allDeviceArrow, @NonNull AppCompatImageView allTypeArrow,
      @NonNull AppCompatTextView btnAllEvent, @NonNull AppCompatTextView btnSelectDate,
      @NonNull RecyclerView eventList, @NonNull Guideline guideline, @NonNull View invalidArea,
      @NonNull ViewStub layoutNoServer, @NonNull LinearLayout llDateFilter,
      @NonNull NestedScrollView llEmpty, @NonNull AppCompatImageView llErrorIcon,
      @NonNull AppCompatTextView llErrorText, @NonNull LinearLayout llEventFilter,
      @NonNull LinearLayout llNoCard, @NonNull ConstraintLayout playbackContainer,
      @NonNull ScheduleTimeRulerView timeRuler, @NonNull AppCompatTextView tvCurDate) {
    this.rootView = rootView;
    this.allDeviceArrow = allDeviceArrow;
    this.allTypeArrow = allTypeArrow;
    this.btnAllEvent = btnAllEvent;
    this.btnSelectDate = btnSelectDate;
    this.eventList = eventList;
    this.guideline = guideline;
    this.invalidArea = invalidArea;
    this.layoutNoServer = layoutNoServer;
    this.llDateFilter = llDateFilter;
    this.llEmpty = llEmpty;
    this.llErrorIcon = llErrorIcon;
    this.llErrorText = llErrorText;
    this.llEventFilter = llEventFilter;
    this.llNoCard = llNoCard;
    this.playbackContainer = playbackContainer;
    this.timeRuler = timeRuler;
    this.tvCurDate = tvCurDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached here, so the root keeps its XML
    // layout parameters. If attaching is requested, it happens afterwards.
    View root = inflater.inflate(R.layout.fragment_cam_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamPlayBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path, with id still holding the failing id. Lookups run in the order written. For
    // example, if both ll_empty and tv_cur_date were absent, the message would name ll_empty.
    missingId: {
      id = R.id.all_device_arrow;
      AppCompatImageView allDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (allDeviceArrow == null) {
        break missingId;
      }

      id = R.id.all_type_arrow;
      AppCompatImageView allTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (allTypeArrow == null) {
        break missingId;
      }

      id = R.id.btn_all_event;
      AppCompatTextView btnAllEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAllEvent == null) {
        break missingId;
      }

      id = R.id.btn_select_date;
      AppCompatTextView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.invalid_area;
      View invalidArea = ViewBindings.findChildViewById(rootView, id);
      if (invalidArea == null) {
        break missingId;
      }

      // The stub is found only while it is still in the hierarchy. Once it has inflated it removes
      // itself, so binding the same root again afterwards fails here unless the inflated view
      // carries this id.
      id = R.id.layout_no_server;
      ViewStub layoutNoServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoServer == null) {
        break missingId;
      }

      id = R.id.ll_date_filter;
      LinearLayout llDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (llDateFilter == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // findChildViewById is generic, so a view of the wrong class in the layout is caught by the
      // implicit cast at this assignment as a ClassCastException, not as a missing id.
      NestedScrollView llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_error_icon;
      AppCompatImageView llErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (llErrorIcon == null) {
        break missingId;
      }

      id = R.id.ll_error_text;
      AppCompatTextView llErrorText = ViewBindings.findChildViewById(rootView, id);
      if (llErrorText == null) {
        break missingId;
      }

      id = R.id.ll_event_filter;
      LinearLayout llEventFilter = ViewBindings.findChildViewById(rootView, id);
      if (llEventFilter == null) {
        break missingId;
      }

      id = R.id.ll_no_card;
      LinearLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.playback_container;
      ConstraintLayout playbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.time_ruler;
      ScheduleTimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_cur_date;
      AppCompatTextView tvCurDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurDate == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. When this binding is reached through
      // FragmentCameraPlaybackBinding, the back_container view must therefore be a
      // ConstraintLayout as well.
      return new FragmentCamPlayBackBinding((ConstraintLayout) rootView, allDeviceArrow,
          allTypeArrow, btnAllEvent, btnSelectDate, eventList, guideline, invalidArea,
          layoutNoServer, llDateFilter, llEmpty, llErrorIcon, llErrorText, llEventFilter, llNoCard,
          playbackContainer, timeRuler, tvCurDate);
    }
    // Only the first missing id is reported, because the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
