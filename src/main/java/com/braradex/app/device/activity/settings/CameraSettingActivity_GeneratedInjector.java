/*
 * Declares a single method that takes a CameraSettingActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface CameraSettingActivity_GeneratedInjector {
  void injectCameraSettingActivity(CameraSettingActivity cameraSettingActivity);
}
