/*
 * Declares the hook a generated component implements to inject LoginActivity's members.
 */
package com.braradex.app.account.activity;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
