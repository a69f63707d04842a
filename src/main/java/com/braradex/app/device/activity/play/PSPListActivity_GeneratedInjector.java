/*
 * Declares the single method that injects members into a PSPListActivity.
 */
package com.braradex.app.device.activity.play;

public interface PSPListActivity_GeneratedInjector {
  void injectPSPListActivity(PSPListActivity pSPListActivity);
}
