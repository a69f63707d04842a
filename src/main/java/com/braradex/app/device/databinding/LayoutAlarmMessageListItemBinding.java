/*
 * Binds the layout_alarm_message_list_item row, whose root is a SwipeLayout. inflate builds one
 * row and bind fills the fields: btn_play comes from this module's ids, icon, text1, text2 and
 * title from framework ids, and slideMenu is simply the root. bind returns the binding only when
 * all five searched views exist. Otherwise it throws naming the first missing id.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.braradex.app.device.R;

/**
 * Alarm message row: a swipe layout whose root is slide_menu, with the thumbnail, device name,
 * event and time, and the delete menu.
 */
public final class LayoutAlarmMessageListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Always the same object as rootView and getRoot(), since bind assigns the root to it.
   */
  @NonNull
  public final SwipeLayout slideMenu;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView title;

  private LayoutAlarmMessageListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView icon,
      @NonNull SwipeLayout slideMenu,
      @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.icon = icon;
    this.slideMenu = slideMenu;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows parent is usually the RecyclerView with attachToParent false, so the row gets
    // that parent's layout params but is added by the list itself.
    View root = inflater.inflate(R.layout.layout_alarm_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmMessageListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The search order is btn_play, icon, text1, text2, title. For example, a row missing text2
    // reports text2 and never searches title.
    missingId: {
      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id lookup, so it needs no id and cannot trigger
      // the missing-view path; a root that is not a SwipeLayout throws ClassCastException here.
      SwipeLayout slideMenu = (SwipeLayout) rootView;

      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and slideMenu are passed as the same reference, so either field can be used to
      // drive the swipe layout.
      return new LayoutAlarmMessageListItemBinding((SwipeLayout) rootView, btnPlay, icon, slideMenu,
          text1, text2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
