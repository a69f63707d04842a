/*
 * Declares a single method that takes an AntiFlickerActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface AntiFlickerActivity_GeneratedInjector {
  void injectAntiFlickerActivity(AntiFlickerActivity antiFlickerActivity);
}
