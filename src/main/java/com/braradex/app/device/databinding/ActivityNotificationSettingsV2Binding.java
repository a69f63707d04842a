/*
 * Binds the activity_notification_settings_v2 layout: a single master SwitchButton, a RecyclerView
 * for the category entries, two SettingBar rows for interval and undisturbed, and three
 * LinearLayout containers. inflate hands the new tree to bind, which looks up eight children in
 * order and constructs the binding only when all exist. It throws a NullPointerException naming
 * the first missing id otherwise. The per-category switches of the other notification layout are
 * not present here, so category state must come from the list's adapter.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Notification settings (second form): the master switch, the category list, the interval row and
 * the do-not-disturb row.
 */
public final class ActivityNotificationSettingsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list takes the framework id android.R.id.list, so the layout must declare that id for bind
   * to find it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llUndisturbed;

  @NonNull
  public final SettingBar notificationInterval;

  @NonNull
  public final LinearLayout notificationList;

  @NonNull
  public final SettingBar notificationUndisturbed;

  @NonNull
  public final SwitchButton switchAll;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind; all eight views are guaranteed non-null once it
   * returns.
   */
  private ActivityNotificationSettingsV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list,
      @NonNull LinearLayout llInterval,
      @NonNull LinearLayout llUndisturbed,
      @NonNull SettingBar notificationInterval,
      @NonNull LinearLayout notificationList,
      @NonNull SettingBar notificationUndisturbed,
      @NonNull SwitchButton switchAll,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.llInterval = llInterval;
    this.llUndisturbed = llUndisturbed;
    this.notificationInterval = notificationInterval;
    this.notificationList = notificationList;
    this.notificationUndisturbed = notificationUndisturbed;
    this.switchAll = switchAll;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built without attaching; bind then works on the layout's own root whatever the attach
    // choice.
    View root = inflater.inflate(R.layout.activity_notification_settings_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order is list, ll_interval, ll_undisturbed, notification_interval, notification_list,
    // notification_undisturbed, switch_all, titleBar. For example, a missing ll_undisturbed is
    // reported even if notification_undisturbed is also absent.
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      // All three LinearLayout fields need LinearLayout nodes in the layout; another type fails
      // the assignment with ClassCastException.
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.ll_undisturbed;
      LinearLayout llUndisturbed = ViewBindings.findChildViewById(rootView, id);
      if (llUndisturbed == null) {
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

      id = R.id.notification_undisturbed;
      SettingBar notificationUndisturbed = ViewBindings.findChildViewById(rootView, id);
      if (notificationUndisturbed == null) {
        break missingId;
      }

      id = R.id.switch_all;
      SwitchButton switchAll = ViewBindings.findChildViewById(rootView, id);
      if (switchAll == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all lookups pass.
      return new ActivityNotificationSettingsV2Binding((LinearLayout) rootView, list, llInterval,
          llUndisturbed, notificationInterval, notificationList, notificationUndisturbed, switchAll,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
