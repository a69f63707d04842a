/*
 * Declares the single method that injects members into a BindingDeviceQrDisplayActivity instance.
 */
package com.braradex.app.device.activity.binding;

public interface BindingDeviceQrDisplayActivity_GeneratedInjector {
  void injectBindingDeviceQrDisplayActivity(
      BindingDeviceQrDisplayActivity bindingDeviceQrDisplayActivity);
}
