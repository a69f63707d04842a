/*
 * Declares a single method that takes a DeviceRecordSettingActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceRecordSettingActivity_GeneratedInjector {
  void injectDeviceRecordSettingActivity(DeviceRecordSettingActivity deviceRecordSettingActivity);
}
