/*
 * Binds the layout_calender_item_x item, a LinearLayout root with two text views. inflate inflates
 * the layout without attaching it and hands the root to bind. bind looks up tv_date_calendar_item,
 * then tv_day_calendar_item, and builds the binding only if both are present, so callers may use
 * both fields without null checks.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

/**
 * One day of the horizontal date strip: week day and day of month; the root carries the selected
 * state.
 */
public final class LayoutCalenderItemXBinding implements ViewBinding {
  /**
   * bind requires the given view to be a LinearLayout; another root type fails at the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDateCalendarItem;

  @NonNull
  public final AppCompatTextView tvDayCalendarItem;

  /**
   * Private: instances come only from bind, after every lookup succeeded.
   */
  private LayoutCalenderItemXBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDateCalendarItem,
      @NonNull AppCompatTextView tvDayCalendarItem) {
    this.rootView = rootView;
    this.tvDateCalendarItem = tvDateCalendarItem;
    this.tvDayCalendarItem = tvDayCalendarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalenderItemXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalenderItemXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps the returned view the layout root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_calender_item_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalenderItemXBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_date_calendar_item;
      AppCompatTextView tvDateCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCalendarItem == null) {
        break missingId;
      }

      id = R.id.tv_day_calendar_item;
      AppCompatTextView tvDayCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCalendarItem == null) {
        break missingId;
      }

      return new LayoutCalenderItemXBinding((LinearLayout) rootView, tvDateCalendarItem,
          tvDayCalendarItem);
    }
    // Example: if only tv_day_calendar_item is absent, id holds R.id.tv_day_calendar_item and the
    // message ends in id/tv_day_calendar_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
