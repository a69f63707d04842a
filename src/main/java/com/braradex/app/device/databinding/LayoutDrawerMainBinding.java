/*
 * Inflates layout_drawer_main and exposes thirteen required child views of its ConstraintLayout
 * root as public final fields. Both inflate overloads end in bind, the only caller of the private
 * constructor. bind looks up the thirteen IDs in a fixed sequence, then either passes all of them
 * to the constructor or throws, naming the first one absent. The fields never change after
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

public final class LayoutDrawerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnExitApp;

  @NonNull
  public final SettingBar btnItemAccount;

  @NonNull
  public final SettingBar btnItemDeviceCount;

  @NonNull
  public final SettingBar btnItemFeedback;

  @NonNull
  public final SettingBar btnItemSetting;

  @NonNull
  public final SettingBar btnItemVersion;

  @NonNull
  public final ShadowLayout iconContent;

  @NonNull
  public final AppCompatImageView userArrow;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userNick;

  /**
   * Declared as a plain View, so a view of any class carrying the view_place ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewPlace;

  /**
   * Argument order must match the call in bind; five parameters are SettingBar and two are
   * ShadowLayout, so swapping two of the same type would compile and bind the wrong views.
   */
  private LayoutDrawerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnExitApp, @NonNull SettingBar btnItemAccount,
      @NonNull SettingBar btnItemDeviceCount, @NonNull SettingBar btnItemFeedback,
      @NonNull SettingBar btnItemSetting, @NonNull SettingBar btnItemVersion,
      @NonNull ShadowLayout iconContent, @NonNull AppCompatImageView userArrow,
      @NonNull AppCompatImageView userIcon, @NonNull ConstraintLayout userInfo,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userNick,
      @NonNull View viewPlace) {
    this.rootView = rootView;
    this.btnExitApp = btnExitApp;
    this.btnItemAccount = btnItemAccount;
    this.btnItemDeviceCount = btnItemDeviceCount;
    this.btnItemFeedback = btnItemFeedback;
    this.btnItemSetting = btnItemSetting;
    this.btnItemVersion = btnItemVersion;
    this.iconContent = iconContent;
    this.userArrow = userArrow;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userNick = userNick;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerMainBinding bind(@NonNull View rootView) {
    // id is declared without a value; every break follows an assignment, so it is definitely
    // assigned when the code after the labeled block reads it.
    int id;
    missingId: {
      id = R.id.btn_exit_app;
      // The generic findChildViewById result is cast to ShadowLayout on assignment, so a view with
      // this ID but another class throws a ClassCastException instead of breaking out.
      ShadowLayout btnExitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = R.id.btn_item_account;
      SettingBar btnItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAccount == null) {
        break missingId;
      }

      id = R.id.btn_item_device_count;
      SettingBar btnItemDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDeviceCount == null) {
        break missingId;
      }

      id = R.id.btn_item_feedback;
      SettingBar btnItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnItemFeedback == null) {
        break missingId;
      }

      id = R.id.btn_item_setting;
      SettingBar btnItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnItemSetting == null) {
        break missingId;
      }

      id = R.id.btn_item_version;
      SettingBar btnItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnItemVersion == null) {
        break missingId;
      }

      id = R.id.icon_content;
      ShadowLayout iconContent = ViewBindings.findChildViewById(rootView, id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.user_arrow;
      AppCompatImageView userArrow = ViewBindings.findChildViewById(rootView, id);
      if (userArrow == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nick;
      AppCompatTextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The last lookup in the sequence; if several views are missing, only the earliest in this
      // order is reported.
      id = R.id.view_place;
      View viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups were non-null; the root cast fails with a
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutDrawerMainBinding((ConstraintLayout) rootView, btnExitApp, btnItemAccount,
          btnItemDeviceCount, btnItemFeedback, btnItemSetting, btnItemVersion, iconContent,
          userArrow, userIcon, userInfo, userName, userNick, viewPlace);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
