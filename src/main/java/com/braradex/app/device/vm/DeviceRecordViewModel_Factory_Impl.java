/*
 * Adapts a DeviceRecordViewModel_Factory to the DeviceRecordViewModel.Factory interface, so
 * callers pass only a DeviceRecordState and the delegate supplies the DaoWrapper.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceRecordViewModel_Factory_Impl implements DeviceRecordViewModel.Factory {
  private final DeviceRecordViewModel_Factory delegateFactory;

  DeviceRecordViewModel_Factory_Impl(DeviceRecordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceRecordViewModel create(DeviceRecordState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceRecordViewModel.Factory> create(
      DeviceRecordViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new DeviceRecordViewModel_Factory_Impl(delegateFactory));
  }
}
