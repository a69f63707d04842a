/*
 * Adapts a DeviceControlViewModel_Factory to the DeviceControlViewModel.Factory interface, so
 * callers supply only a DeviceControlState and the delegate fills in every other constructor
 * dependency.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceControlViewModel_Factory_Impl implements DeviceControlViewModel.Factory {
  private final DeviceControlViewModel_Factory delegateFactory;

  DeviceControlViewModel_Factory_Impl(DeviceControlViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceControlViewModel create(DeviceControlState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceControlViewModel.Factory> create(
      DeviceControlViewModel_Factory delegateFactory) {
    // Wraps one new adapter in a provider that returns that same adapter instance on each get
    // call.
    return InstanceFactory.create(new DeviceControlViewModel_Factory_Impl(delegateFactory));
  }
}
