/*
 * Lets callers that hold a SendCodeViewModel.Factory build view models from just a SendCodeState:
 * create forwards to the delegate's get. The static create wraps one adapter in a Provider that
 * returns that same adapter.
 */
package com.braradex.app.account.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SendCodeViewModel_Factory_Impl implements SendCodeViewModel.Factory {
  private final SendCodeViewModel_Factory delegateFactory;

  SendCodeViewModel_Factory_Impl(SendCodeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendCodeViewModel create(SendCodeState state) {
    return delegateFactory.get(state);
  }

  public static Provider<SendCodeViewModel.Factory> create(SendCodeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SendCodeViewModel_Factory_Impl(delegateFactory));
  }
}
