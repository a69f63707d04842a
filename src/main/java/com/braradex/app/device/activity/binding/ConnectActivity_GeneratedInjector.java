/*
 * Declares the single method that injects members into a ConnectActivity.
 */
package com.braradex.app.device.activity.binding;

public interface ConnectActivity_GeneratedInjector {
  void injectConnectActivity(ConnectActivity connectActivity);
}
