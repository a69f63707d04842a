/*
 * Adapts a DeviceShareViewModel_Factory to the DeviceShareViewModel.Factory interface, so callers
 * pass only a DeviceShareState and the delegate supplies the rest.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceShareViewModel_Factory_Impl implements DeviceShareViewModel.Factory {
  private final DeviceShareViewModel_Factory delegateFactory;

  DeviceShareViewModel_Factory_Impl(DeviceShareViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceShareViewModel create(DeviceShareState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceShareViewModel.Factory> create(
      DeviceShareViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DeviceShareViewModel_Factory_Impl(delegateFactory));
  }
}
