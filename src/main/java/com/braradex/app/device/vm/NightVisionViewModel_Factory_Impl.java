/*
 * Bridges NightVisionViewModel.Factory to NightVisionViewModel_Factory, where create(state)
 * delegates to get. The static create returns a Dagger InstanceFactory holding one adapter, so
 * injection sites can receive the interface.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NightVisionViewModel_Factory_Impl implements NightVisionViewModel.Factory {
  private final NightVisionViewModel_Factory delegateFactory;

  NightVisionViewModel_Factory_Impl(NightVisionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NightVisionViewModel create(NightVisionState state) {
    return delegateFactory.get(state);
  }

  public static Provider<NightVisionViewModel.Factory> create(
      NightVisionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NightVisionViewModel_Factory_Impl(delegateFactory));
  }
}
