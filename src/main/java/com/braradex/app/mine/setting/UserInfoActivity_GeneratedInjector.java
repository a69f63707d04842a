/*
 * Declares one void method that takes a UserInfoActivity to be injected.
 */
package com.braradex.app.mine.setting;

public interface UserInfoActivity_GeneratedInjector {
  void injectUserInfoActivity(UserInfoActivity userInfoActivity);
}
