/*
 * Builds PasswordViewModel objects from a caller-supplied RegisterOrResetState plus a
 * CustomAccountRepository and a Context drawn from providers. The static create stores the
 * providers, and get resolves them at call time. newInstance then makes the constructor call with
 * arguments in state, repository, context order.
 */
package com.braradex.app.account.vm;

import android.content.Context;

import com.braradex.core.data.repository.CustomAccountRepository;

import javax.inject.Provider;

public final class PasswordViewModel_Factory {
  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  private final Provider<Context> contextProvider;

  public PasswordViewModel_Factory(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are queried on every call, not once at construction, so each view model receives
   * whatever the bindings yield at that moment.
   */
  public PasswordViewModel get(RegisterOrResetState state) {
    return newInstance(state, customAccountRepositoryProvider.get(), contextProvider.get());
  }

  public static PasswordViewModel_Factory create(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    return new PasswordViewModel_Factory(customAccountRepositoryProvider, contextProvider);
  }

  public static PasswordViewModel newInstance(RegisterOrResetState state,
      CustomAccountRepository customAccountRepository, Context context) {
    return new PasswordViewModel(state, customAccountRepository, context);
  }
}
