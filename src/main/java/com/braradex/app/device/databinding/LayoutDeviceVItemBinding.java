/*
 * Inflates layout_device_v_item and binds nine required child views plus the CardView root into
 * public final fields. Either inflate overload leads into bind, which checks the nine IDs one
 * after another and then either constructs the binding or throws, naming the first missing ID.
 * Once an instance exists, every field is non-null for its lifetime. getRoot returns the same
 * CardView that was bound, typed more narrowly than the ViewBinding interface's View.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutDeviceVItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final FrameLayout deviceBatteryBox;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final AppCompatImageView deviceSheet;

  @NonNull
  public final LinearLayout errContent;

  @NonNull
  public final AppCompatImageView errIcon;

  @NonNull
  public final AppCompatTextView errTitle;

  @NonNull
  public final AppCompatImageView iconBattery;

  @NonNull
  public final FrameLayout iconVip;

  /**
   * Private, so the only way to an instance is bind, which has already found every argument before
   * this runs.
   */
  private LayoutDeviceVItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton btnMore, @NonNull FrameLayout deviceBatteryBox,
      @NonNull TextView deviceName, @NonNull AppCompatImageView deviceSheet,
      @NonNull LinearLayout errContent, @NonNull AppCompatImageView errIcon,
      @NonNull AppCompatTextView errTitle, @NonNull AppCompatImageView iconBattery,
      @NonNull FrameLayout iconVip) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.deviceBatteryBox = deviceBatteryBox;
    this.deviceName = deviceName;
    this.deviceSheet = deviceSheet;
    this.errContent = errContent;
    this.errIcon = errIcon;
    this.errTitle = errTitle;
    this.iconBattery = iconBattery;
    this.iconVip = iconVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceVItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceVItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params because attachToRoot is false; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_v_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceVItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both btn_more and icon_vip are
      // absent, only btn_more is reported.
      id = R.id.btn_more;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so an ID placed on the CardView would not be found here.
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.device_battery_box;
      FrameLayout deviceBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryBox == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_sheet;
      AppCompatImageView deviceSheet = ViewBindings.findChildViewById(rootView, id);
      if (deviceSheet == null) {
        break missingId;
      }

      id = R.id.err_content;
      LinearLayout errContent = ViewBindings.findChildViewById(rootView, id);
      if (errContent == null) {
        break missingId;
      }

      id = R.id.err_icon;
      AppCompatImageView errIcon = ViewBindings.findChildViewById(rootView, id);
      if (errIcon == null) {
        break missingId;
      }

      id = R.id.err_title;
      AppCompatTextView errTitle = ViewBindings.findChildViewById(rootView, id);
      if (errTitle == null) {
        break missingId;
      }

      id = R.id.icon_battery;
      AppCompatImageView iconBattery = ViewBindings.findChildViewById(rootView, id);
      if (iconBattery == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      FrameLayout iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; a root that is not a CardView fails
      // the cast with a ClassCastException.
      return new LayoutDeviceVItemBinding((CardView) rootView, btnMore, deviceBatteryBox, deviceName,
          deviceSheet, errContent, errIcon, errTitle, iconBattery, iconVip);
    }
    // Reached only through a break, with id holding the failed lookup's ID; the exception type is
    // NullPointerException even though the cause is a mismatch between the layout and the expected
    // IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
