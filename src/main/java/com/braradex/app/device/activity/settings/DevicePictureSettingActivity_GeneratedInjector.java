/*
 * Declares a single method that takes a DevicePictureSettingActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface DevicePictureSettingActivity_GeneratedInjector {
  void injectDevicePictureSettingActivity(
      DevicePictureSettingActivity devicePictureSettingActivity);
}
