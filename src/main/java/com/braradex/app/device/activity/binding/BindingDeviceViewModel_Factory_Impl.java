/*
 * Implements BindingDeviceViewModel.Factory on top of BindingDeviceViewModel_Factory, so a caller
 * passes only the BindingDeviceState and create forwards it to the delegate's get, which adds the
 * Context. The static create wraps one adapter in a Provider that returns that same adapter.
 */
package com.braradex.app.device.activity.binding;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BindingDeviceViewModel_Factory_Impl implements BindingDeviceViewModel.Factory {
  private final BindingDeviceViewModel_Factory delegateFactory;

  BindingDeviceViewModel_Factory_Impl(BindingDeviceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BindingDeviceViewModel create(BindingDeviceState state) {
    return delegateFactory.get(state);
  }

  public static Provider<BindingDeviceViewModel.Factory> create(
      BindingDeviceViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BindingDeviceViewModel_Factory_Impl(delegateFactory));
  }
}
