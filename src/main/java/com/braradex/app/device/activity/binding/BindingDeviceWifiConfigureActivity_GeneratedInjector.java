/*
 * Declares the single method that injects members into a BindingDeviceWifiConfigureActivity
 * instance.
 */
package com.braradex.app.device.activity.binding;

public interface BindingDeviceWifiConfigureActivity_GeneratedInjector {
  void injectBindingDeviceWifiConfigureActivity(
      BindingDeviceWifiConfigureActivity bindingDeviceWifiConfigureActivity);
}
