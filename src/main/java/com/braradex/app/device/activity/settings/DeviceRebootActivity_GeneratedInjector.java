/*
 * Declares a single method that takes a DeviceRebootActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceRebootActivity_GeneratedInjector {
  void injectDeviceRebootActivity(DeviceRebootActivity deviceRebootActivity);
}
