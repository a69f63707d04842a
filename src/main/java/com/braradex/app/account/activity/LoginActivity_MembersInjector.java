/*
 * A Dagger members injector that fills LoginActivity's io field with the CoroutineDispatcher from
 * a provider. injectMembers reads the provider once per call and hands the value to the static
 * injectIo, which does the plain field assignment.
 */
package com.braradex.app.account.activity;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CoroutineDispatcher> ioProvider;

  public LoginActivity_MembersInjector(Provider<CoroutineDispatcher> ioProvider) {
    this.ioProvider = ioProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<CoroutineDispatcher> ioProvider) {
    return new LoginActivity_MembersInjector(ioProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectIo(instance, ioProvider.get());
  }

  @Dispatcher(latteDispatchers = LatteDispatchers.IO)
  public static void injectIo(LoginActivity instance, CoroutineDispatcher io) {
    // This is a direct field write, so io must be visible from this package.
    instance.io = io;
  }
}
