/*
 * Adapts a DeviceInfoViewModel_Factory to the DeviceInfoViewModel.Factory interface, so callers
 * pass only a DeviceInfoState and the delegate resolves the rest.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceInfoViewModel_Factory_Impl implements DeviceInfoViewModel.Factory {
  private final DeviceInfoViewModel_Factory delegateFactory;

  DeviceInfoViewModel_Factory_Impl(DeviceInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceInfoViewModel create(DeviceInfoState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceInfoViewModel.Factory> create(
      DeviceInfoViewModel_Factory delegateFactory) {
    // Returns a provider whose get hands back this one adapter each time.
    return InstanceFactory.create(new DeviceInfoViewModel_Factory_Impl(delegateFactory));
  }
}
