/*
 * Registers every device screen in group "device": the add-and-bind flow, live view and playback,
 * and the per-device settings pages. Nearly all routes declare a single extra, deviceId, always
 * with the same type code, so a URI to any of them can carry it as a typed extra. Several paths
 * resolve to the same activity, so those screens are reachable under two names, and any change to
 * that activity's extras must be mirrored in both maps. The table is keyed by path, so putting a
 * path twice keeps only the later entry without any error.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.device.activity.DeviceBoundListActivity;
import com.braradex.app.device.activity.binding.AddDeviceFailedActivity;
import com.braradex.app.device.activity.binding.AddDeviceStubChooseActivity;
import com.braradex.app.device.activity.binding.AddGuideActivity;
import com.braradex.app.device.activity.binding.AddMainChooseActivity;
import com.braradex.app.device.activity.binding.BindingDeviceQrDisplayActivity;
import com.braradex.app.device.activity.binding.BindingDeviceWifiConfigureActivity;
import com.braradex.app.device.activity.binding.BindingNameConfigureActivity;
import com.braradex.app.device.activity.binding.ConnectActivity;
import com.braradex.app.device.activity.binding.ScanQrCodeActivity;
import com.braradex.app.device.activity.binding.ScanQrCodeV1Activity;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.braradex.app.device.activity.play.DeviceLiveActivity;
import com.braradex.app.device.activity.play.PSPListActivity;
import com.braradex.app.device.activity.playback.CameraPlaybackActivity;
import com.braradex.app.device.activity.settings.AntiFlickerActivity;
import com.braradex.app.device.activity.settings.CameraSettingActivity;
import com.braradex.app.device.activity.settings.CruiseSettingActivity;
import com.braradex.app.device.activity.settings.CruiseTrackActivity;
import com.braradex.app.device.activity.settings.DeviceInfoActivity;
import com.braradex.app.device.activity.settings.DeviceNetworkShowSettingActivity;
import com.braradex.app.device.activity.settings.DeviceNightVisionActivity;
import com.braradex.app.device.activity.settings.DeviceNightVisionPlusActivity;
import com.braradex.app.device.activity.settings.DevicePictureSettingActivity;
import com.braradex.app.device.activity.settings.DeviceRebootActivity;
import com.braradex.app.device.activity.settings.DeviceRecordSettingActivity;
import com.braradex.app.device.activity.settings.DeviceRotateSettingV2Activity;
import com.braradex.app.device.activity.settings.DeviceShareActivity;
import com.braradex.app.device.activity.settings.DeviceUpdateNameActivity;
import com.braradex.app.device.activity.settings.NotificationSettingsActivity;
import com.braradex.app.device.activity.settings.NotificationSettingsV2Activity;
import com.braradex.app.device.activity.settings.SDStorageActivity;
import com.braradex.app.device.activity.settings.SDStorageV2Activity;
import com.braradex.app.device.activity.settings.SpeakerVolumeActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "device". */
public class ARouter$$Group$$device implements IRouteGroup {
  /**
   * The router passes its shared path table here the first time a path of group "device" is looked
   * up. The method only adds entries, so running it again re-puts the same keys with fresh
   * RouteMeta objects and leaves the lookup results unchanged.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are sorted by path rather than by the order screens appear in a flow; lookup is by
    // key, so the order of these puts has no effect on navigation.
    atlas.put("/device/add_choose", RouteMeta.build(RouteType.ACTIVITY, AddMainChooseActivity.class, "/device/add_choose", "device", null, -1, -2147483648));
    atlas.put("/device/add_guide", RouteMeta.build(RouteType.ACTIVITY, AddGuideActivity.class, "/device/add_guide", "device", null, -1, -2147483648));
    // Unlike the other routes, this one declares id rather than deviceId, with a different type
    // code. A caller must use the key id, with a value of the matching kind, for the router to
    // convert it.
    atlas.put("/device/add_wifi_choose", RouteMeta.build(RouteType.ACTIVITY, AddDeviceStubChooseActivity.class, "/device/add_wifi_choose", "device", new java.util.HashMap<String, Integer>(){{put("id", 3); }}, -1, -2147483648));
    atlas.put("/device/anti_flicker", RouteMeta.build(RouteType.ACTIVITY, AntiFlickerActivity.class, "/device/anti_flicker", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // bindingConfiguration and deviceId share one type code; each key is converted on its own, so
    // the order of puts inside the map does not matter.
    atlas.put("/device/binding_connect", RouteMeta.build(RouteType.ACTIVITY, ConnectActivity.class, "/device/binding_connect", "device", new java.util.HashMap<String, Integer>(){{put("bindingConfiguration", 8); put("deviceId", 8); }}, -1, -2147483648));
    // hasWifi uses the same type code as the flags isAutoLogin, isWifi and isModify elsewhere in
    // this file, so all of them are converted the same way.
    atlas.put("/device/binding_failed", RouteMeta.build(RouteType.ACTIVITY, AddDeviceFailedActivity.class, "/device/binding_failed", "device", new java.util.HashMap<String, Integer>(){{put("hasWifi", 0); }}, -1, -2147483648));
    // This route carries the network name and password as two extras of one type code and declares
    // no deviceId, unlike the later wifi_configure route.
    atlas.put("/device/binding_qr_display", RouteMeta.build(RouteType.ACTIVITY, BindingDeviceQrDisplayActivity.class, "/device/binding_qr_display", "device", new java.util.HashMap<String, Integer>(){{put("ssid", 8); put("password", 8); }}, -1, -2147483648));
    atlas.put("/device/bound_list", RouteMeta.build(RouteType.ACTIVITY, DeviceBoundListActivity.class, "/device/bound_list", "device", new java.util.HashMap<String, Integer>(){{put("isAutoLogin", 0); }}, -1, -2147483648));
    // /device/cam_player and /device/play both open CameraPlayActivity with identical extras:
    // deviceId, openIndex and isWifi. Keep the two maps in step, or a URI through one path will
    // convert a parameter that the other path does not.
    atlas.put("/device/cam_player", RouteMeta.build(RouteType.ACTIVITY, CameraPlayActivity.class, "/device/cam_player", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); put("openIndex", 3); put("isWifi", 0); }}, -1, -2147483648));
    // /device/cruise and /device/cruise_setting both resolve to CruiseSettingActivity with the
    // same single extra.
    atlas.put("/device/cruise", RouteMeta.build(RouteType.ACTIVITY, CruiseSettingActivity.class, "/device/cruise", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/cruise_setting", RouteMeta.build(RouteType.ACTIVITY, CruiseSettingActivity.class, "/device/cruise_setting", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // The only nested path in this group; the router takes the group from the first segment, so it
    // still belongs to "device". It declares four extras with three different type codes, the most
    // of any device route.
    atlas.put("/device/cruise_setting/track", RouteMeta.build(RouteType.ACTIVITY, CruiseTrackActivity.class, "/device/cruise_setting/track", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); put("track", 11); put("isModify", 0); put("stay", 3); }}, -1, -2147483648));
    atlas.put("/device/info", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/device/info", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/live", RouteMeta.build(RouteType.ACTIVITY, DeviceLiveActivity.class, "/device/live", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/name_configure", RouteMeta.build(RouteType.ACTIVITY, BindingNameConfigureActivity.class, "/device/name_configure", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // /device/night_mode and /device/night_vision both open DeviceNightVisionActivity, while
    // /device/night_vision_plus opens a separate activity with the same extra.
    atlas.put("/device/night_mode", RouteMeta.build(RouteType.ACTIVITY, DeviceNightVisionActivity.class, "/device/night_mode", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/night_vision", RouteMeta.build(RouteType.ACTIVITY, DeviceNightVisionActivity.class, "/device/night_vision", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/night_vision_plus", RouteMeta.build(RouteType.ACTIVITY, DeviceNightVisionPlusActivity.class, "/device/night_vision_plus", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // This notification screen declares no extras, so its route carries no deviceId.
    // /device/settings_notification opens NotificationSettingsV2Activity instead, also with a null
    // map.
    atlas.put("/device/notification", RouteMeta.build(RouteType.ACTIVITY, NotificationSettingsActivity.class, "/device/notification", "device", null, -1, -2147483648));
    atlas.put("/device/picture_setting", RouteMeta.build(RouteType.ACTIVITY, DevicePictureSettingActivity.class, "/device/picture_setting", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/play", RouteMeta.build(RouteType.ACTIVITY, CameraPlayActivity.class, "/device/play", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); put("openIndex", 3); put("isWifi", 0); }}, -1, -2147483648));
    atlas.put("/device/playback", RouteMeta.build(RouteType.ACTIVITY, CameraPlaybackActivity.class, "/device/playback", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/psp_list", RouteMeta.build(RouteType.ACTIVITY, PSPListActivity.class, "/device/psp_list", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // Both QR-scan paths declare the flag scanDeviceId but open different activities:
    // ScanQrCodeActivity here, and ScanQrCodeV1Activity on the next route.
    atlas.put("/device/qr_scan", RouteMeta.build(RouteType.ACTIVITY, ScanQrCodeActivity.class, "/device/qr_scan", "device", new java.util.HashMap<String, Integer>(){{put("scanDeviceId", 0); }}, -1, -2147483648));
    atlas.put("/device/qr_scan_v1", RouteMeta.build(RouteType.ACTIVITY, ScanQrCodeV1Activity.class, "/device/qr_scan_v1", "device", new java.util.HashMap<String, Integer>(){{put("scanDeviceId", 0); }}, -1, -2147483648));
    // /device/reboot and /device/settings_reboot both open DeviceRebootActivity.
    atlas.put("/device/reboot", RouteMeta.build(RouteType.ACTIVITY, DeviceRebootActivity.class, "/device/reboot", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // This path opens SDStorageActivity, whereas /device/settings_sdcard opens
    // SDStorageV2Activity; both take only deviceId.
    atlas.put("/device/sdcard_record", RouteMeta.build(RouteType.ACTIVITY, SDStorageActivity.class, "/device/sdcard_record", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/settings", RouteMeta.build(RouteType.ACTIVITY, CameraSettingActivity.class, "/device/settings", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/settings_network_show", RouteMeta.build(RouteType.ACTIVITY, DeviceNetworkShowSettingActivity.class, "/device/settings_network_show", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/settings_notification", RouteMeta.build(RouteType.ACTIVITY, NotificationSettingsV2Activity.class, "/device/settings_notification", "device", null, -1, -2147483648));
    atlas.put("/device/settings_reboot", RouteMeta.build(RouteType.ACTIVITY, DeviceRebootActivity.class, "/device/settings_reboot", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // /device/settings_record and /device/video_setting both open DeviceRecordSettingActivity with
    // the same map.
    atlas.put("/device/settings_record", RouteMeta.build(RouteType.ACTIVITY, DeviceRecordSettingActivity.class, "/device/settings_record", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/settings_rotate", RouteMeta.build(RouteType.ACTIVITY, DeviceRotateSettingV2Activity.class, "/device/settings_rotate", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/settings_sdcard", RouteMeta.build(RouteType.ACTIVITY, SDStorageV2Activity.class, "/device/settings_sdcard", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // /device/settings_speaker_volume and /device/speaker both open SpeakerVolumeActivity.
    atlas.put("/device/settings_speaker_volume", RouteMeta.build(RouteType.ACTIVITY, SpeakerVolumeActivity.class, "/device/settings_speaker_volume", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/share", RouteMeta.build(RouteType.ACTIVITY, DeviceShareActivity.class, "/device/share", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/speaker", RouteMeta.build(RouteType.ACTIVITY, SpeakerVolumeActivity.class, "/device/speaker", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/update_name", RouteMeta.build(RouteType.ACTIVITY, DeviceUpdateNameActivity.class, "/device/update_name", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/device/video_setting", RouteMeta.build(RouteType.ACTIVITY, DeviceRecordSettingActivity.class, "/device/video_setting", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    // The last route in the table; like most others it needs only deviceId. A route added after it
    // must keep "device" as the path's first segment to be found through this group.
    atlas.put("/device/wifi_configure", RouteMeta.build(RouteType.ACTIVITY, BindingDeviceWifiConfigureActivity.class, "/device/wifi_configure", "device", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
  }
}
