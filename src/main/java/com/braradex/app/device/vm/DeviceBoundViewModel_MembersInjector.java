/*
 * Assigns a qualified coroutine dispatcher to a DeviceBoundViewModel's io field. injectMembers
 * pulls it from the provider, while the static injectIo is also called directly by
 * DeviceBoundViewModel_Factory right after construction, so both paths set the field in the same
 * way.
 */
package com.braradex.app.device.vm;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceBoundViewModel_MembersInjector implements MembersInjector<DeviceBoundViewModel> {
  private final Provider<CoroutineDispatcher> ioProvider;

  public DeviceBoundViewModel_MembersInjector(Provider<CoroutineDispatcher> ioProvider) {
    this.ioProvider = ioProvider;
  }

  public static MembersInjector<DeviceBoundViewModel> create(
      Provider<CoroutineDispatcher> ioProvider) {
    return new DeviceBoundViewModel_MembersInjector(ioProvider);
  }

  @Override
  public void injectMembers(DeviceBoundViewModel instance) {
    injectIo(instance, ioProvider.get());
  }

  /**
   * The qualifier selects which dispatcher binding is injected; the field is written directly, so
   * it must stay visible to this package.
   */
  @Dispatcher(latteDispatchers = LatteDispatchers.IO)
  public static void injectIo(DeviceBoundViewModel instance, CoroutineDispatcher io) {
    instance.io = io;
  }
}
