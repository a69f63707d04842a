/*
 * Fulfils NotificationSettingViewModel.Factory by forwarding create(state) to the wrapped
 * NotificationSettingViewModel_Factory's get. The static create puts one adapter inside a Dagger
 * InstanceFactory, so consumers obtain it as a Provider of the interface rather than building it
 * themselves.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotificationSettingViewModel_Factory_Impl implements NotificationSettingViewModel.Factory {
  private final NotificationSettingViewModel_Factory delegateFactory;

  NotificationSettingViewModel_Factory_Impl(
      NotificationSettingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationSettingViewModel create(NotificationSettingState state) {
    return delegateFactory.get(state);
  }

  public static Provider<NotificationSettingViewModel.Factory> create(
      NotificationSettingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationSettingViewModel_Factory_Impl(delegateFactory));
  }
}
