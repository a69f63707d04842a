/*
 * Declares one void method that takes a SignOutActivity to be injected.
 */
package com.braradex.app.mine.setting;

public interface SignOutActivity_GeneratedInjector {
  void injectSignOutActivity(SignOutActivity signOutActivity);
}
