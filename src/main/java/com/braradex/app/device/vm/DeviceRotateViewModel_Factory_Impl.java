/*
 * Adapts a DeviceRotateViewModel_Factory to the DeviceRotateViewModel.Factory interface, so
 * callers pass only a DeviceRotateState and the delegate supplies Context and DaoWrapper.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceRotateViewModel_Factory_Impl implements DeviceRotateViewModel.Factory {
  private final DeviceRotateViewModel_Factory delegateFactory;

  DeviceRotateViewModel_Factory_Impl(DeviceRotateViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceRotateViewModel create(DeviceRotateState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceRotateViewModel.Factory> create(
      DeviceRotateViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DeviceRotateViewModel_Factory_Impl(delegateFactory));
  }
}
