/*
 * Turns an inflated fragment_message_list tree into one object holding typed references to its
 * twenty required children. These include image views, text views, image buttons, a RecyclerView,
 * a SwipeMenuRecyclerView, a Guideline and a nested ConstraintLayout. inflate creates the tree
 * without attaching it, adds it to parent on request, and hands it to bind. bind resolves each
 * child in field order, stopping at the first absent one and throwing a NullPointerException with
 * its resource name. Only when all twenty resolve does it cast the root to ConstraintLayout and
 * build the instance, so callers never see a partial binding.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  /**
   * Distinct from topWrapper even though both are ConstraintLayouts: this is the root itself,
   * while topWrapper is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView allDeviceArrow;

  @NonNull
  public final AppCompatImageView allTypeArrow;

  @NonNull
  public final AppCompatTextView btnAllDevice;

  @NonNull
  public final AppCompatTextView btnAllType;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatImageButton btnPrev;

  @NonNull
  public final AppCompatImageView btnShowCalender;

  @NonNull
  public final RecyclerView calenderList;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final AppCompatTextView dateStr;

  @NonNull
  public final AppCompatTextView deviceCount;

  /**
   * Bound like any other child, so the layout must contain a Guideline under the guideline id or
   * bind throws.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as SwipeMenuRecyclerView, so the view under android.R.id.list must be that class for
   * bind to succeed.
   */
  @NonNull
  public final SwipeMenuRecyclerView list;

  @NonNull
  public final LinearLayout llDeviceFilter;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTypeFilter;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A ConstraintLayout nested in the root; the other children are still found by searching from
   * the root, not from this view.
   */
  @NonNull
  public final ConstraintLayout topWrapper;

  @NonNull
  public final AppCompatTextView typeCount;

  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView allDeviceArrow, @NonNull AppCompatImageView allTypeArrow,
      @NonNull AppCompatTextView btnAllDevice, @NonNull AppCompatTextView btnAllType,
      @NonNull AppCompatImageButton btnNext, @NonNull AppCompatImageButton btnPrev,
      @NonNull AppCompatImageView btnShowCalender, @NonNull RecyclerView calenderList,
      @NonNull LinearLayout dateContainer, @NonNull AppCompatTextView dateStr,
      @NonNull AppCompatTextView deviceCount, @NonNull Guideline guideline,
      @NonNull SwipeMenuRecyclerView list, @NonNull LinearLayout llDeviceFilter,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llTypeFilter,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout topWrapper, @NonNull AppCompatTextView typeCount) {
    this.rootView = rootView;
    this.allDeviceArrow = allDeviceArrow;
    this.allTypeArrow = allTypeArrow;
    this.btnAllDevice = btnAllDevice;
    this.btnAllType = btnAllType;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnShowCalender = btnShowCalender;
    this.calenderList = calenderList;
    this.dateContainer = dateContainer;
    this.dateStr = dateStr;
    this.deviceCount = deviceCount;
    this.guideline = guideline;
    this.list = list;
    this.llDeviceFilter = llDeviceFilter;
    this.llEmpty = llEmpty;
    this.llTypeFilter = llTypeFilter;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.topWrapper = topWrapper;
    this.typeCount = typeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attachToRoot true would hand back
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the first nineteen children are found and type_count is missing, the walk
    // reaches the last check and breaks with id still at R.id.type_count, so the message names
    // type_count.
    missingId: {
      id = R.id.all_device_arrow;
      // The generic lookup casts to the variable's type; a view of a different class under this id
      // throws ClassCastException instead of breaking out.
      AppCompatImageView allDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (allDeviceArrow == null) {
        break missingId;
      }

      id = R.id.all_type_arrow;
      AppCompatImageView allTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (allTypeArrow == null) {
        break missingId;
      }

      id = R.id.btn_all_device;
      AppCompatTextView btnAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDevice == null) {
        break missingId;
      }

      id = R.id.btn_all_type;
      AppCompatTextView btnAllType = ViewBindings.findChildViewById(rootView, id);
      if (btnAllType == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      AppCompatImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_show_calender;
      AppCompatImageView btnShowCalender = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCalender == null) {
        break missingId;
      }

      id = R.id.calender_list;
      RecyclerView calenderList = ViewBindings.findChildViewById(rootView, id);
      if (calenderList == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_str;
      AppCompatTextView dateStr = ViewBindings.findChildViewById(rootView, id);
      if (dateStr == null) {
        break missingId;
      }

      id = R.id.device_count;
      AppCompatTextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The platform id android.R.id.list, not one from this module's R.
      id = android.R.id.list;
      SwipeMenuRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_device_filter;
      LinearLayout llDeviceFilter = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceFilter == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_type_filter;
      LinearLayout llTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFilter == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Resolved from the core common module's R, so the layout must use that module's titleBar
      // id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_wrapper;
      ConstraintLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = R.id.type_count;
      AppCompatTextView typeCount = ViewBindings.findChildViewById(rootView, id);
      if (typeCount == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type.
      return new FragmentMessageListBinding((ConstraintLayout) rootView, allDeviceArrow,
          allTypeArrow, btnAllDevice, btnAllType, btnNext, btnPrev, btnShowCalender, calenderList,
          dateContainer, dateStr, deviceCount, guideline, list, llDeviceFilter, llEmpty,
          llTypeFilter, smartRefresh, titleBar, topWrapper, typeCount);
    }
    // getResourceName yields the package:type/entry form, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
