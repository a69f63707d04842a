/*
 * Turns the cruise-setting layout into an object whose typed fields hold its add button, stay-time
 * button, stay-time text, list and title bar. Callers either call inflate, which builds the tree
 * from R.layout.activity_cruise_setting and passes it to bind, or call bind on a tree they already
 * have. bind looks up every child by id before it runs the private constructor, so an instance
 * exists only when all five views were found.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class ActivityCruiseSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnAdd;

  @NonNull
  public final ShadowLayout btnStayTimes;

  /**
   * Found under the platform id android.R.id.list, not under an id from this module's R class.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvStayTime;

  private ActivityCruiseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnAdd, @NonNull ShadowLayout btnStayTimes,
      @NonNull RecyclerView list, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvStayTime) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnStayTimes = btnStayTimes;
    this.list = list;
    this.titleBar = titleBar;
    this.tvStayTime = tvStayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCruiseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCruiseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and calls addView itself only when asked, so parent must be
    // non-null whenever attachToParent is true. Passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_cruise_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCruiseSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      // The generic result takes the local variable's type, so a view of another class under this
      // id throws ClassCastException here instead of yielding null.
      ShadowLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_stay_times;
      ShadowLayout btnStayTimes = ViewBindings.findChildViewById(rootView, id);
      if (btnStayTimes == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The title bar id comes from the core common module's R class, so the layout must use that
      // shared id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      AppCompatTextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      return new ActivityCruiseSettingBinding((ConstraintLayout) rootView, btnAdd, btnStayTimes,
          list, titleBar, tvStayTime);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // btn_add is found but btn_stay_times is not, the message names btn_stay_times even if
    // tv_stay_time is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
