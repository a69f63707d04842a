/*
 * Declares the single method that injects members into a CameraPlayActivity.
 */
package com.braradex.app.device.activity.play;

public interface CameraPlayActivity_GeneratedInjector {
  void injectCameraPlayActivity(CameraPlayActivity cameraPlayActivity);
}
