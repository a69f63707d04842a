/*
 * Implements NightVisionPlusViewModel.Factory by passing each state straight to
 * NightVisionPlusViewModel_Factory.get. The static create builds one such adapter around the
 * delegate and wraps it in a Dagger InstanceFactory, making it available as a Provider of the
 * interface.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NightVisionPlusViewModel_Factory_Impl implements NightVisionPlusViewModel.Factory {
  private final NightVisionPlusViewModel_Factory delegateFactory;

  NightVisionPlusViewModel_Factory_Impl(NightVisionPlusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NightVisionPlusViewModel create(NightVisionPlusState state) {
    return delegateFactory.get(state);
  }

  public static Provider<NightVisionPlusViewModel.Factory> create(
      NightVisionPlusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NightVisionPlusViewModel_Factory_Impl(delegateFactory));
  }
}
