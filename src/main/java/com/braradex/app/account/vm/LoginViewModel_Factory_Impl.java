/*
 * Adapts LoginViewModel_Factory to the LoginViewModel.Factory interface: create(state) forwards
 * straight to the delegate's get. The static create wraps one such adapter in a Provider that
 * returns that same adapter on each get.
 */
package com.braradex.app.account.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Impl implements LoginViewModel.Factory {
  private final LoginViewModel_Factory delegateFactory;

  LoginViewModel_Factory_Impl(LoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginViewModel create(LoginState state) {
    return delegateFactory.get(state);
  }

  public static Provider<LoginViewModel.Factory> create(LoginViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginViewModel_Factory_Impl(delegateFactory));
  }
}
