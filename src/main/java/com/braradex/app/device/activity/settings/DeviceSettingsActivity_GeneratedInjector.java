/*
 * Declares a single method that takes a DeviceSettingsActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DeviceSettingsActivity_GeneratedInjector {
  void injectDeviceSettingsActivity(DeviceSettingsActivity deviceSettingsActivity);
}
