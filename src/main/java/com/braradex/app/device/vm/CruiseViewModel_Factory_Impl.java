/*
 * Adapts CruiseViewModel_Factory to the CruiseViewModel.Factory interface by handing each create
 * call's state to the delegate's get.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CruiseViewModel_Factory_Impl implements CruiseViewModel.Factory {
  private final CruiseViewModel_Factory delegateFactory;

  CruiseViewModel_Factory_Impl(CruiseViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CruiseViewModel create(CruiseViewState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CruiseViewModel.Factory> create(CruiseViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single Impl, so every get on the returned provider gives back the
    // same adapter.
    return InstanceFactory.create(new CruiseViewModel_Factory_Impl(delegateFactory));
  }
}
