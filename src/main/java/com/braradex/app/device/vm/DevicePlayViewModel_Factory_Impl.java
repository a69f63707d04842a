/*
 * Adapts a DevicePlayViewModel_Factory to the DevicePlayViewModel.Factory interface, so callers
 * pass only a DevicePlayState and the delegate supplies the rest.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DevicePlayViewModel_Factory_Impl implements DevicePlayViewModel.Factory {
  private final DevicePlayViewModel_Factory delegateFactory;

  DevicePlayViewModel_Factory_Impl(DevicePlayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DevicePlayViewModel create(DevicePlayState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DevicePlayViewModel.Factory> create(
      DevicePlayViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DevicePlayViewModel_Factory_Impl(delegateFactory));
  }
}
