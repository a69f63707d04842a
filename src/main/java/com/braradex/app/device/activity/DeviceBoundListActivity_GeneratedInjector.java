/*
 * Declares the single hook through which a DeviceBoundListActivity receives injected members.
 */
package com.braradex.app.device.activity;

public interface DeviceBoundListActivity_GeneratedInjector {
  void injectDeviceBoundListActivity(DeviceBoundListActivity deviceBoundListActivity);
}
