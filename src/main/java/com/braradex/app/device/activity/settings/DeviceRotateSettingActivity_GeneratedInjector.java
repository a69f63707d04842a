/*
 * Declares a single method that takes a DeviceRotateSettingActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceRotateSettingActivity_GeneratedInjector {
  void injectDeviceRotateSettingActivity(DeviceRotateSettingActivity deviceRotateSettingActivity);
}
