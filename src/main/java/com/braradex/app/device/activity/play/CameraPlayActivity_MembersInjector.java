/*
 * Sets the io coroutine dispatcher field on a CameraPlayActivity. injectMembers draws one
 * dispatcher from the provider and passes it to the static injectIo, which assigns it directly.
 * The Dispatcher annotation on injectIo names the IO choice of LatteDispatchers for that
 * parameter.
 */
package com.braradex.app.device.activity.play;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CameraPlayActivity_MembersInjector implements MembersInjector<CameraPlayActivity> {
  private final Provider<CoroutineDispatcher> ioProvider;

  public CameraPlayActivity_MembersInjector(Provider<CoroutineDispatcher> ioProvider) {
    this.ioProvider = ioProvider;
  }

  public static MembersInjector<CameraPlayActivity> create(
      Provider<CoroutineDispatcher> ioProvider) {
    return new CameraPlayActivity_MembersInjector(ioProvider);
  }

  @Override
  public void injectMembers(CameraPlayActivity instance) {
    injectIo(instance, ioProvider.get());
  }

  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIo(CameraPlayActivity instance, CoroutineDispatcher io) {
    instance.io = io;
  }
}
