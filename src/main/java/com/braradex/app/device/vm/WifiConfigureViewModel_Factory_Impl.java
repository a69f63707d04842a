/*
 * Adapts WifiConfigureViewModel_Factory to the WifiConfigureViewModel.Factory interface by
 * forwarding create(state) to its get. The static create wraps a single adapter in a Dagger
 * InstanceFactory so it can be injected as a Provider of that interface.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WifiConfigureViewModel_Factory_Impl implements WifiConfigureViewModel.Factory {
  private final WifiConfigureViewModel_Factory delegateFactory;

  WifiConfigureViewModel_Factory_Impl(WifiConfigureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WifiConfigureViewModel create(WifiConfigureState state) {
    return delegateFactory.get(state);
  }

  public static Provider<WifiConfigureViewModel.Factory> create(
      WifiConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new WifiConfigureViewModel_Factory_Impl(delegateFactory));
  }
}
