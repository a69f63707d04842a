/*
 * Declares a single method that takes a DeviceInfoActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceInfoActivity_GeneratedInjector {
  void injectDeviceInfoActivity(DeviceInfoActivity deviceInfoActivity);
}
