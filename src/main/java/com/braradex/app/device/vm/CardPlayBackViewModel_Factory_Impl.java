/*
 * Adapts CardPlayBackViewModel_Factory to the CardPlayBackViewModel.Factory interface by
 * forwarding each create call with its state to the delegate's get.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CardPlayBackViewModel_Factory_Impl implements CardPlayBackViewModel.Factory {
  private final CardPlayBackViewModel_Factory delegateFactory;

  CardPlayBackViewModel_Factory_Impl(CardPlayBackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardPlayBackViewModel create(CardPlayBackState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CardPlayBackViewModel.Factory> create(
      CardPlayBackViewModel_Factory delegateFactory) {
    // Wrapping the single Impl in InstanceFactory makes the provider return that same object on
    // every get rather than building a new one.
    return InstanceFactory.create(new CardPlayBackViewModel_Factory_Impl(delegateFactory));
  }
}
