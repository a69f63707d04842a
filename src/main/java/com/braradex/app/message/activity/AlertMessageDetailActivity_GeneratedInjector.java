/*
 * Declares one void method that takes an AlertMessageDetailActivity to be injected.
 */
package com.braradex.app.message.activity;

public interface AlertMessageDetailActivity_GeneratedInjector {
  void injectAlertMessageDetailActivity(AlertMessageDetailActivity alertMessageDetailActivity);
}
