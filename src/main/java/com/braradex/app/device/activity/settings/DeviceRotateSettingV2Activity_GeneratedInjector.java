/*
 * Declares a single method that takes a DeviceRotateSettingV2Activity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceRotateSettingV2Activity_GeneratedInjector {
  void injectDeviceRotateSettingV2Activity(
      DeviceRotateSettingV2Activity deviceRotateSettingV2Activity);
}
