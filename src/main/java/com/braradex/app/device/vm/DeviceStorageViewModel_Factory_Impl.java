/*
 * Adapts a DeviceStorageViewModel_Factory to the DeviceStorageViewModel.Factory interface, so
 * callers pass only a DeviceStorageState and the delegate supplies DaoWrapper and dispatcher.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceStorageViewModel_Factory_Impl implements DeviceStorageViewModel.Factory {
  private final DeviceStorageViewModel_Factory delegateFactory;

  DeviceStorageViewModel_Factory_Impl(DeviceStorageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceStorageViewModel create(DeviceStorageState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceStorageViewModel.Factory> create(
      DeviceStorageViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DeviceStorageViewModel_Factory_Impl(delegateFactory));
  }
}
