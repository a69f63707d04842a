/*
 * Binds the activity_notification_settings layout: five SettingBar rows, five SwitchButton fields,
 * two LinearLayout containers and a TitleBar. inflate builds the tree and bind finds all fourteen
 * children in alphabetical field order. bind builds an instance only when every one is present and
 * otherwise throws on the first missing id. Each row and its switch are separate fields; nothing
 * here links a switch to its row or wires listeners, so any pairing or state syncing lives in the
 * calling code.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Notification settings: the master switch, one row with a switch per category, and the interval
 * row.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar allNotifications;

  @NonNull
  public final SettingBar birdFound;

  /**
   * Typed LinearLayout, so the layout must declare ll_interval on a LinearLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final SettingBar lowBatteryReminder;

  @NonNull
  public final SettingBar motionDetected;

  @NonNull
  public final SettingBar notificationInterval;

  /**
   * Also typed LinearLayout; the same type rule as llInterval applies.
   */
  @NonNull
  public final LinearLayout notificationList;

  @NonNull
  public final SettingBar predatorDetected;

  /**
   * A SwitchButton found on its own id, distinct from the allNotifications SettingBar row.
   */
  @NonNull
  public final SwitchButton switchAll;

  @NonNull
  public final SwitchButton switchBirdFound;

  @NonNull
  public final SwitchButton switchLowBattery;

  @NonNull
  public final SwitchButton switchMotionDetected;

  @NonNull
  public final SwitchButton switchPredatorDetected;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only way to get an instance; parameters follow the same alphabetical
   * order as the lookups.
   */
  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar allNotifications,
      @NonNull SettingBar birdFound,
      @NonNull LinearLayout llInterval,
      @NonNull SettingBar lowBatteryReminder,
      @NonNull SettingBar motionDetected,
      @NonNull SettingBar notificationInterval,
      @NonNull LinearLayout notificationList,
      @NonNull SettingBar predatorDetected,
      @NonNull SwitchButton switchAll,
      @NonNull SwitchButton switchBirdFound,
      @NonNull SwitchButton switchLowBattery,
      @NonNull SwitchButton switchMotionDetected,
      @NonNull SwitchButton switchPredatorDetected,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.allNotifications = allNotifications;
    this.birdFound = birdFound;
    this.llInterval = llInterval;
    this.lowBatteryReminder = lowBatteryReminder;
    this.motionDetected = motionDetected;
    this.notificationInterval = notificationInterval;
    this.notificationList = notificationList;
    this.predatorDetected = predatorDetected;
    this.switchAll = switchAll;
    this.switchBirdFound = switchBirdFound;
    this.switchLowBattery = switchLowBattery;
    this.switchMotionDetected = switchMotionDetected;
    this.switchPredatorDetected = switchPredatorDetected;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // With fourteen sequential lookups, only the first absent id is reported. For example, if both
    // switch_all and titleBar are missing, the message names switch_all, and fixing it will then
    // expose titleBar on the next run.
    missingId: {
      id = R.id.all_notifications;
      SettingBar allNotifications = ViewBindings.findChildViewById(rootView, id);
      if (allNotifications == null) {
        break missingId;
      }

      id = R.id.bird_found;
      SettingBar birdFound = ViewBindings.findChildViewById(rootView, id);
      if (birdFound == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.low_battery_reminder;
      SettingBar lowBatteryReminder = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryReminder == null) {
        break missingId;
      }

      id = R.id.motion_detected;
      SettingBar motionDetected = ViewBindings.findChildViewById(rootView, id);
      if (motionDetected == null) {
        break missingId;
      }

      id = R.id.notification_interval;
      SettingBar notificationInterval = ViewBindings.findChildViewById(rootView, id);
      if (notificationInterval == null) {
        break missingId;
      }

      id = R.id.notification_list;
      LinearLayout notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.predator_detected;
      SettingBar predatorDetected = ViewBindings.findChildViewById(rootView, id);
      if (predatorDetected == null) {
        break missingId;
      }

      // The five switch ids are searched after all SettingBar rows, so a missing row is reported
      // before any missing switch.
      id = R.id.switch_all;
      SwitchButton switchAll = ViewBindings.findChildViewById(rootView, id);
      if (switchAll == null) {
        break missingId;
      }

      id = R.id.switch_bird_found;
      SwitchButton switchBirdFound = ViewBindings.findChildViewById(rootView, id);
      if (switchBirdFound == null) {
        break missingId;
      }

      id = R.id.switch_low_battery;
      SwitchButton switchLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (switchLowBattery == null) {
        break missingId;
      }

      id = R.id.switch_motion_detected;
      SwitchButton switchMotionDetected = ViewBindings.findChildViewById(rootView, id);
      if (switchMotionDetected == null) {
        break missingId;
      }

      id = R.id.switch_predator_detected;
      SwitchButton switchPredatorDetected = ViewBindings.findChildViewById(rootView, id);
      if (switchPredatorDetected == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; every parameter type differs only among a few
      // groups, so a swap between two SettingBar or two SwitchButton arguments would compile but
      // bind the wrong views.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, allNotifications,
          birdFound, llInterval, lowBatteryReminder, motionDetected, notificationInterval,
          notificationList, predatorDetected, switchAll, switchBirdFound, switchLowBattery,
          switchMotionDetected, switchPredatorDetected, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
