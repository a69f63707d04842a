/*
 * Declares the single method that injects members into a BindingResetActivity.
 */
package com.braradex.app.device.activity.binding;

public interface BindingResetActivity_GeneratedInjector {
  void injectBindingResetActivity(BindingResetActivity bindingResetActivity);
}
