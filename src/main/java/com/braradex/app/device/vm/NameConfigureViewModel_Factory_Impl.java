/*
 * Exposes NameConfigureViewModel_Factory through the NameConfigureViewModel.Factory interface by
 * forwarding create(state) to the delegate's get. The static create wraps a single adapter in a
 * Dagger InstanceFactory, so each get on the resulting Provider hands back that same adapter.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NameConfigureViewModel_Factory_Impl implements NameConfigureViewModel.Factory {
  private final NameConfigureViewModel_Factory delegateFactory;

  NameConfigureViewModel_Factory_Impl(NameConfigureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NameConfigureViewModel create(NameConfigureState state) {
    return delegateFactory.get(state);
  }

  public static Provider<NameConfigureViewModel.Factory> create(
      NameConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NameConfigureViewModel_Factory_Impl(delegateFactory));
  }
}
