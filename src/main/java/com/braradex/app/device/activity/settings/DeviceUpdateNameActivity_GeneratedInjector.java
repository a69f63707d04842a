/*
 * Declares a single method that takes a DeviceUpdateNameActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceUpdateNameActivity_GeneratedInjector {
  void injectDeviceUpdateNameActivity(DeviceUpdateNameActivity deviceUpdateNameActivity);
}
