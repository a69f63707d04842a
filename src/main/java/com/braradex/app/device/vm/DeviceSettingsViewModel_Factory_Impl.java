/*
 * Adapts a DeviceSettingsViewModel_Factory to the DeviceSettingsViewModel.Factory interface, so
 * callers pass only a DeviceSettingsState and the delegate supplies the seven remaining
 * dependencies.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceSettingsViewModel_Factory_Impl implements DeviceSettingsViewModel.Factory {
  private final DeviceSettingsViewModel_Factory delegateFactory;

  DeviceSettingsViewModel_Factory_Impl(DeviceSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceSettingsViewModel create(DeviceSettingsState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceSettingsViewModel.Factory> create(
      DeviceSettingsViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DeviceSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
