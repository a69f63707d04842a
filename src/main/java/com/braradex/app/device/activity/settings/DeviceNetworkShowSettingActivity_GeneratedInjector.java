/*
 * Declares a single method that takes a DeviceNetworkShowSettingActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceNetworkShowSettingActivity_GeneratedInjector {
  void injectDeviceNetworkShowSettingActivity(
      DeviceNetworkShowSettingActivity deviceNetworkShowSettingActivity);
}
