/*
 * Declares a single method that takes a CruiseTrackActivity for member injection.
 */
package com.braradex.app.device.activity.settings;

public interface CruiseTrackActivity_GeneratedInjector {
  void injectCruiseTrackActivity(CruiseTrackActivity cruiseTrackActivity);
}
