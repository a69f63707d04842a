/*
 * Exposes MineViewModel_Factory through MineViewModel.Factory, so callers supply only a MineState
 * and the delegate resolves the remaining dependencies.
 */
package com.braradex.app.mine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MineViewModel_Factory_Impl implements MineViewModel.Factory {
  private final MineViewModel_Factory delegateFactory;

  MineViewModel_Factory_Impl(MineViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MineViewModel create(MineState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * Wraps a single adapter, so every get on the returned Provider gives back that same instance.
   */
  public static Provider<MineViewModel.Factory> create(MineViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MineViewModel_Factory_Impl(delegateFactory));
  }
}
