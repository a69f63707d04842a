/*
 * Holds typed references to the views of the camera settings layout: rows, switches, section
 * containers, a title bar and text labels. Both inflate methods inflate the layout without
 * attaching it, optionally add it to a parent, and hand the root to bind. bind looks up
 * thirty-three views in the same order as the fields and constructor parameters. It creates an
 * instance only when all of them are found; at the first missing one it stops and throws, naming
 * that id. Every field is final, so a binding always points at the views found when bind ran.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.lihang.ShadowLayout;

public final class ActivityCameraSettingBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot; filled by casting the root passed to bind, so that root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShadowLayout, so the layout must declare basic_content with that class or the lookup
   * result will not match this type.
   */
  @NonNull
  public final ShadowLayout basicContent;

  @NonNull
  public final LinearLayout basicOwner;

  @NonNull
  public final AppCompatTextView basicTitle;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final SettingBar deviceName;

  @NonNull
  public final SettingBar deviceService;

  /**
   * A LinearLayout rather than a SettingBar, unlike most device and item rows; code that treats it
   * as a SettingBar cannot use this field directly.
   */
  @NonNull
  public final LinearLayout deviceSleep;

  @NonNull
  public final SettingBar itemDeviceCruise;

  @NonNull
  public final SettingBar itemDeviceReboot;

  @NonNull
  public final SettingBar itemHuman;

  /**
   * The only item field typed as ConstraintLayout; every other item field is a SettingBar, so
   * SettingBar methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout itemMic;

  @NonNull
  public final SettingBar itemMicSens;

  @NonNull
  public final SettingBar itemMoreSetting;

  @NonNull
  public final SettingBar itemMotionTrack;

  @NonNull
  public final SettingBar itemNewNotification;

  @NonNull
  public final SettingBar itemNightMode;

  @NonNull
  public final SettingBar itemPicture;

  @NonNull
  public final SettingBar itemSdcardRecord;

  @NonNull
  public final SettingBar itemShare;

  @NonNull
  public final SettingBar itemSoundAlarm;

  @NonNull
  public final SettingBar itemSpeaker;

  @NonNull
  public final SettingBar itemSquirrelRepelling;

  @NonNull
  public final SettingBar itemVideo;

  @NonNull
  public final SettingBar itemYunReset;

  @NonNull
  public final ShadowLayout otherSettings;

  @NonNull
  public final AppCompatTextView otherTitle;

  /**
   * One of five SwitchButton fields, each found by its own id and held separately from the
   * SettingBar rows.
   */
  @NonNull
  public final SwitchButton swItemHuman;

  @NonNull
  public final SwitchButton swItemMic;

  @NonNull
  public final SwitchButton swItemSoundAlarm;

  @NonNull
  public final SwitchButton swMotionTrack;

  @NonNull
  public final SwitchButton switchAlarm;

  /**
   * Found under the core common module's titleBar id, not this module's R, so this layout must use
   * that shared id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSleepTimes;

  /**
   * Private, so instances come only from bind, which supplies every argument after a successful
   * lookup; parameter order matches the lookup order in bind.
   */
  private ActivityCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout basicContent, @NonNull LinearLayout basicOwner,
      @NonNull AppCompatTextView basicTitle, @NonNull AppCompatTextView btnDelete,
      @NonNull SettingBar deviceName, @NonNull SettingBar deviceService,
      @NonNull LinearLayout deviceSleep, @NonNull SettingBar itemDeviceCruise,
      @NonNull SettingBar itemDeviceReboot, @NonNull SettingBar itemHuman,
      @NonNull ConstraintLayout itemMic, @NonNull SettingBar itemMicSens,
      @NonNull SettingBar itemMoreSetting, @NonNull SettingBar itemMotionTrack,
      @NonNull SettingBar itemNewNotification, @NonNull SettingBar itemNightMode,
      @NonNull SettingBar itemPicture, @NonNull SettingBar itemSdcardRecord,
      @NonNull SettingBar itemShare, @NonNull SettingBar itemSoundAlarm,
      @NonNull SettingBar itemSpeaker, @NonNull SettingBar itemSquirrelRepelling,
      @NonNull SettingBar itemVideo, @NonNull SettingBar itemYunReset,
      @NonNull ShadowLayout otherSettings, @NonNull AppCompatTextView otherTitle,
      @NonNull SwitchButton swItemHuman, @NonNull SwitchButton swItemMic,
      @NonNull SwitchButton swItemSoundAlarm, @NonNull SwitchButton swMotionTrack,
      @NonNull SwitchButton switchAlarm, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvSleepTimes) {
    this.rootView = rootView;
    this.basicContent = basicContent;
    this.basicOwner = basicOwner;
    this.basicTitle = basicTitle;
    this.btnDelete = btnDelete;
    this.deviceName = deviceName;
    this.deviceService = deviceService;
    this.deviceSleep = deviceSleep;
    this.itemDeviceCruise = itemDeviceCruise;
    this.itemDeviceReboot = itemDeviceReboot;
    this.itemHuman = itemHuman;
    this.itemMic = itemMic;
    this.itemMicSens = itemMicSens;
    this.itemMoreSetting = itemMoreSetting;
    this.itemMotionTrack = itemMotionTrack;
    this.itemNewNotification = itemNewNotification;
    this.itemNightMode = itemNightMode;
    this.itemPicture = itemPicture;
    this.itemSdcardRecord = itemSdcardRecord;
    this.itemShare = itemShare;
    this.itemSoundAlarm = itemSoundAlarm;
    this.itemSpeaker = itemSpeaker;
    this.itemSquirrelRepelling = itemSquirrelRepelling;
    this.itemVideo = itemVideo;
    this.itemYunReset = itemYunReset;
    this.otherSettings = otherSettings;
    this.otherTitle = otherTitle;
    this.swItemHuman = swItemHuman;
    this.swItemMic = swItemMic;
    this.swItemSoundAlarm = swItemSoundAlarm;
    this.swMotionTrack = swMotionTrack;
    this.switchAlarm = switchAlarm;
    this.titleBar = titleBar;
    this.tvSleepTimes = tvSleepTimes;
  }

  /**
   * Returns the root view this binding was created from, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when present, is used only to resolve the
    // root's layout parameters, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_camera_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error code after it, skipping
   * every later lookup and the constructor. Because id is assigned before each search, it always
   * holds the id of the lookup that failed.
   */
  @NonNull
  public static ActivityCameraSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value is still readable after a break.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches, which is the only case that leaves this block early.
      id = R.id.basic_content;
      ShadowLayout basicContent = ViewBindings.findChildViewById(rootView, id);
      if (basicContent == null) {
        break missingId;
      }

      id = R.id.basic_owner;
      LinearLayout basicOwner = ViewBindings.findChildViewById(rootView, id);
      if (basicOwner == null) {
        break missingId;
      }

      id = R.id.basic_title;
      AppCompatTextView basicTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicTitle == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.device_name;
      // Most rows in this layout are looked up as SettingBar, so each matching view in the XML
      // must be that class or a subclass of it.
      SettingBar deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_service;
      SettingBar deviceService = ViewBindings.findChildViewById(rootView, id);
      if (deviceService == null) {
        break missingId;
      }

      id = R.id.device_sleep;
      LinearLayout deviceSleep = ViewBindings.findChildViewById(rootView, id);
      if (deviceSleep == null) {
        break missingId;
      }

      id = R.id.item_device_cruise;
      SettingBar itemDeviceCruise = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceCruise == null) {
        break missingId;
      }

      id = R.id.item_device_reboot;
      SettingBar itemDeviceReboot = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceReboot == null) {
        break missingId;
      }

      id = R.id.item_human;
      SettingBar itemHuman = ViewBindings.findChildViewById(rootView, id);
      if (itemHuman == null) {
        break missingId;
      }

      id = R.id.item_mic;
      // Looked up as ConstraintLayout, matching the field type; a SettingBar under this id would
      // not fit the field.
      ConstraintLayout itemMic = ViewBindings.findChildViewById(rootView, id);
      if (itemMic == null) {
        break missingId;
      }

      id = R.id.item_mic_sens;
      SettingBar itemMicSens = ViewBindings.findChildViewById(rootView, id);
      if (itemMicSens == null) {
        break missingId;
      }

      id = R.id.item_more_setting;
      SettingBar itemMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreSetting == null) {
        break missingId;
      }

      id = R.id.item_motion_track;
      SettingBar itemMotionTrack = ViewBindings.findChildViewById(rootView, id);
      if (itemMotionTrack == null) {
        break missingId;
      }

      id = R.id.item_new_notification;
      SettingBar itemNewNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNewNotification == null) {
        break missingId;
      }

      id = R.id.item_night_mode;
      SettingBar itemNightMode = ViewBindings.findChildViewById(rootView, id);
      if (itemNightMode == null) {
        break missingId;
      }

      id = R.id.item_picture;
      SettingBar itemPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      id = R.id.item_sdcard_record;
      SettingBar itemSdcardRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemSdcardRecord == null) {
        break missingId;
      }

      id = R.id.item_share;
      SettingBar itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.item_sound_alarm;
      SettingBar itemSoundAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundAlarm == null) {
        break missingId;
      }

      id = R.id.item_speaker;
      SettingBar itemSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeaker == null) {
        break missingId;
      }

      id = R.id.item_squirrel_repelling;
      SettingBar itemSquirrelRepelling = ViewBindings.findChildViewById(rootView, id);
      if (itemSquirrelRepelling == null) {
        break missingId;
      }

      id = R.id.item_video;
      SettingBar itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.item_yun_reset;
      SettingBar itemYunReset = ViewBindings.findChildViewById(rootView, id);
      if (itemYunReset == null) {
        break missingId;
      }

      id = R.id.other_settings;
      ShadowLayout otherSettings = ViewBindings.findChildViewById(rootView, id);
      if (otherSettings == null) {
        break missingId;
      }

      id = R.id.other_title;
      AppCompatTextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.sw_item_human;
      // The five SwitchButton lookups run in the same order as their fields; if one is missing,
      // the error names it and later switches are not checked.
      SwitchButton swItemHuman = ViewBindings.findChildViewById(rootView, id);
      if (swItemHuman == null) {
        break missingId;
      }

      id = R.id.sw_item_mic;
      SwitchButton swItemMic = ViewBindings.findChildViewById(rootView, id);
      if (swItemMic == null) {
        break missingId;
      }

      id = R.id.sw_item_sound_alarm;
      SwitchButton swItemSoundAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swItemSoundAlarm == null) {
        break missingId;
      }

      id = R.id.sw_motion_track;
      SwitchButton swMotionTrack = ViewBindings.findChildViewById(rootView, id);
      if (swMotionTrack == null) {
        break missingId;
      }

      id = R.id.switch_alarm;
      SwitchButton switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      // This lookup uses the core common module's resource id, so a titleBar id declared only in
      // this module would not be found.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every one of the thirty-three views was
      // found.
      id = R.id.tv_sleep_times;
      AppCompatTextView tvSleepTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimes == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new ActivityCameraSettingBinding((ConstraintLayout) rootView, basicContent, basicOwner,
          basicTitle, btnDelete, deviceName, deviceService, deviceSleep, itemDeviceCruise,
          itemDeviceReboot, itemHuman, itemMic, itemMicSens, itemMoreSetting, itemMotionTrack,
          itemNewNotification, itemNightMode, itemPicture, itemSdcardRecord, itemShare,
          itemSoundAlarm, itemSpeaker, itemSquirrelRepelling, itemVideo, itemYunReset,
          otherSettings, otherTitle, swItemHuman, swItemMic, swItemSoundAlarm, swMotionTrack,
          switchAlarm, titleBar, tvSleepTimes);
    }
    // getResourceName turns the numeric id into its full resource name, making the message
    // readable; for example, a missing tv_sleep_times is reported by that name rather than by its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
