/*
 * Adapts DeviceBoundViewModel_Factory to the DeviceBoundViewModel.Factory interface, so each
 * create call runs the delegate's get and receives the view model with io already set.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceBoundViewModel_Factory_Impl implements DeviceBoundViewModel.Factory {
  private final DeviceBoundViewModel_Factory delegateFactory;

  DeviceBoundViewModel_Factory_Impl(DeviceBoundViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceBoundViewModel create(DeviceBoundState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DeviceBoundViewModel.Factory> create(
      DeviceBoundViewModel_Factory delegateFactory) {
    // InstanceFactory wraps the single Impl object, making the returned provider hand out that
    // same instance every time.
    return InstanceFactory.create(new DeviceBoundViewModel_Factory_Impl(delegateFactory));
  }
}
