/*
 * Builds LoginViewModel objects by pairing a caller-supplied LoginState with a
 * CustomAccountRepository and a Context pulled from providers. The static create wraps the two
 * providers in a factory. get fetches the dependencies at call time and hands them to newInstance,
 * which makes the constructor call.
 */
package com.braradex.app.account.vm;

import android.content.Context;

import com.braradex.core.data.repository.CustomAccountRepository;

import javax.inject.Provider;

public final class LoginViewModel_Factory {
  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are asked again on every call, so the repository and context are whatever their
   * bindings supply at that moment, not values fixed when the factory was built.
   */
  public LoginViewModel get(LoginState state) {
    return newInstance(state, customAccountRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(customAccountRepositoryProvider, contextProvider);
  }

  public static LoginViewModel newInstance(LoginState state,
      CustomAccountRepository customAccountRepository, Context context) {
    return new LoginViewModel(state, customAccountRepository, context);
  }
}
