/*
 * Declares the single method that injects members into an AddDeviceFailedActivity.
 */
package com.braradex.app.device.activity.binding;

public interface AddDeviceFailedActivity_GeneratedInjector {
  void injectAddDeviceFailedActivity(AddDeviceFailedActivity addDeviceFailedActivity);
}
