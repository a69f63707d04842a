/*
 * Exposes PasswordViewModel_Factory through the PasswordViewModel.Factory interface, so callers
 * supply only a RegisterOrResetState and create forwards it to the delegate's get. The static
 * create wraps one adapter in a Provider that returns that same adapter each time.
 */
package com.braradex.app.account.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PasswordViewModel_Factory_Impl implements PasswordViewModel.Factory {
  private final PasswordViewModel_Factory delegateFactory;

  PasswordViewModel_Factory_Impl(PasswordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PasswordViewModel create(RegisterOrResetState state) {
    return delegateFactory.get(state);
  }

  public static Provider<PasswordViewModel.Factory> create(
      PasswordViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PasswordViewModel_Factory_Impl(delegateFactory));
  }
}
