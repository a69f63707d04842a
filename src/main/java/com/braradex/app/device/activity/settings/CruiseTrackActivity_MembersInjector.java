/*
 * Fills a CruiseTrackActivity's io field with a CoroutineDispatcher taken from a provider when
 * injectMembers runs. The static injectIo does the actual assignment and can also be called on its
 * own.
 */
package com.braradex.app.device.activity.settings;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CruiseTrackActivity_MembersInjector implements MembersInjector<CruiseTrackActivity> {
  private final Provider<CoroutineDispatcher> ioProvider;

  public CruiseTrackActivity_MembersInjector(Provider<CoroutineDispatcher> ioProvider) {
    this.ioProvider = ioProvider;
  }

  public static MembersInjector<CruiseTrackActivity> create(
      Provider<CoroutineDispatcher> ioProvider) {
    return new CruiseTrackActivity_MembersInjector(ioProvider);
  }

  @Override
  public void injectMembers(CruiseTrackActivity instance) {
    // The provider is queried on every injection rather than once, so each activity receives
    // whatever dispatcher it returns at that moment.
    injectIo(instance, ioProvider.get());
  }

  @Dispatcher(latteDispatchers = LatteDispatchers.IO)
  public static void injectIo(CruiseTrackActivity instance, CoroutineDispatcher io) {
    // The field is written directly from another class, so it cannot be private.
    instance.io = io;
  }
}
