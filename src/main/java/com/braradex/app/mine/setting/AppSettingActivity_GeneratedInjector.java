/*
 * Declares one void method that takes an AppSettingActivity to be injected.
 */
package com.braradex.app.mine.setting;

public interface AppSettingActivity_GeneratedInjector {
  void injectAppSettingActivity(AppSettingActivity appSettingActivity);
}
