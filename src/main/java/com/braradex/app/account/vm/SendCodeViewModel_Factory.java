/*
 * Builds SendCodeViewModel objects from a caller-supplied SendCodeState together with a Context, a
 * CustomAccountRepository and a CoroutineDispatcher taken from providers. The static create stores
 * the three providers. get resolves all three at call time and passes them to newInstance, which
 * makes the constructor call.
 */
package com.braradex.app.account.vm;

import android.content.Context;

import com.braradex.core.data.repository.CustomAccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SendCodeViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  /**
   * Supplies the dispatcher handed to the view model as dispatcherIO; which dispatcher it yields
   * is decided by whatever binds this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherIOProvider;

  public SendCodeViewModel_Factory(Provider<Context> contextProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    this.contextProvider = contextProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.dispatcherIOProvider = dispatcherIOProvider;
  }

  public SendCodeViewModel get(SendCodeState state) {
    return newInstance(state, contextProvider.get(), customAccountRepositoryProvider.get(), dispatcherIOProvider.get());
  }

  public static SendCodeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    return new SendCodeViewModel_Factory(contextProvider, customAccountRepositoryProvider, dispatcherIOProvider);
  }

  /**
   * Argument order matches the constructor: state, context, repository, dispatcher. Here the
   * context comes before the repository, unlike the login and password factories, so a swap must
   * follow the constructor.
   */
  public static SendCodeViewModel newInstance(SendCodeState state, Context context,
      CustomAccountRepository customAccountRepository, CoroutineDispatcher dispatcherIO) {
    return new SendCodeViewModel(state, context, customAccountRepository, dispatcherIO);
  }
}
