/*
 * Gives typed access to the views of the activity_app_settings layout: two ShadowLayout
 * containers, six SettingBar rows, two text views and the title bar. Instances come only from
 * bind, called directly on an already inflated tree or through inflate, which builds the layout
 * and then binds its root. bind checks all eleven IDs in order and throws on the first one absent,
 * so a returned binding never holds a null field.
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
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so the layout's top
   * element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShadowLayout container; the views inside it are reached through the separately bound fields,
   * not through this one.
   */
  @NonNull
  public final ShadowLayout accountContent;

  @NonNull
  public final AppCompatTextView accountSettings;

  /**
   * A ShadowLayout container rather than a Button class, so any click listener for it is attached
   * to this container view.
   */
  @NonNull
  public final ShadowLayout btnExitApp;

  @NonNull
  public final SettingBar itemAboutUs;

  @NonNull
  public final SettingBar itemAgree;

  @NonNull
  public final SettingBar itemChangePassword;

  /**
   * A SettingBar like the other item rows; no separate switch widget is bound here, so any switch
   * control has to be reached through this SettingBar.
   */
  @NonNull
  public final SettingBar itemNotifySwitch;

  @NonNull
  public final SettingBar itemPolicy;

  @NonNull
  public final SettingBar itemSignOut;

  @NonNull
  public final AppCompatTextView otherSettings;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout accountContent, @NonNull AppCompatTextView accountSettings,
      @NonNull ShadowLayout btnExitApp, @NonNull SettingBar itemAboutUs,
      @NonNull SettingBar itemAgree, @NonNull SettingBar itemChangePassword,
      @NonNull SettingBar itemNotifySwitch, @NonNull SettingBar itemPolicy,
      @NonNull SettingBar itemSignOut, @NonNull AppCompatTextView otherSettings,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountContent = accountContent;
    this.accountSettings = accountSettings;
    this.btnExitApp = btnExitApp;
    this.itemAboutUs = itemAboutUs;
    this.itemAgree = itemAgree;
    this.itemChangePassword = itemChangePassword;
    this.itemNotifySwitch = itemNotifySwitch;
    this.itemPolicy = itemPolicy;
    this.itemSignOut = itemSignOut;
    this.otherSettings = otherSettings;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to apply to; pass a
    // parent through the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root that bind needs, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id stays set to the last ID tried; for example, if account_content through item_about_us are
    // found but item_agree is not, id holds R.id.item_agree at the break and the message names it.
    // A view found under an ID but of another class throws ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.account_content;
      ShadowLayout accountContent = ViewBindings.findChildViewById(rootView, id);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.account_settings;
      AppCompatTextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.btn_exit_app;
      ShadowLayout btnExitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = R.id.item_about_us;
      SettingBar itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs == null) {
        break missingId;
      }

      id = R.id.item_agree;
      SettingBar itemAgree = ViewBindings.findChildViewById(rootView, id);
      if (itemAgree == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      SettingBar itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_notify_switch;
      SettingBar itemNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifySwitch == null) {
        break missingId;
      }

      id = R.id.item_policy;
      SettingBar itemPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPolicy == null) {
        break missingId;
      }

      id = R.id.item_sign_out;
      SettingBar itemSignOut = ViewBindings.findChildViewById(rootView, id);
      if (itemSignOut == null) {
        break missingId;
      }

      id = R.id.other_settings;
      AppCompatTextView otherSettings = ViewBindings.findChildViewById(rootView, id);
      if (otherSettings == null) {
        break missingId;
      }

      // The title bar ID belongs to the core common module's R, not this module's, so the layout
      // must reference that shared ID.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here after every child was found.
      return new ActivityAppSettingsBinding((ConstraintLayout) rootView, accountContent,
          accountSettings, btnExitApp, itemAboutUs, itemAgree, itemChangePassword, itemNotifySwitch,
          itemPolicy, itemSignOut, otherSettings, titleBar);
    }
    // Reached only after a break; getResourceName returns the full package:type/entry name of the
    // failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
