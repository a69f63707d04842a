/*
 * Fills the two injected fields of a DeviceBoundListFragment after the fragment already exists.
 * injectMembers pulls a CustomAccountRepository and a coroutine dispatcher from their providers
 * and hands each one to a static setter that assigns the field directly. The static setters can
 * also be called on their own by wiring code that already holds the values, which skips the
 * providers entirely.
 */
package com.braradex.app.device.fragment;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;
import com.braradex.core.data.repository.CustomAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceBoundListFragment_MembersInjector implements MembersInjector<DeviceBoundListFragment> {
  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  /**
   * Supplies the dispatcher for the fragment's io field; the qualifier on injectIo decides which
   * dispatcher binding it stands for.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public DeviceBoundListFragment_MembersInjector(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.ioProvider = ioProvider;
  }

  public static MembersInjector<DeviceBoundListFragment> create(
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new DeviceBoundListFragment_MembersInjector(customAccountRepositoryProvider, ioProvider);
  }

  @Override
  public void injectMembers(DeviceBoundListFragment instance) {
    // The providers are asked again on every injectMembers call, so whether two fragments share
    // one repository depends on how that binding is scoped.
    injectCustomAccountRepository(instance, customAccountRepositoryProvider.get());
    injectIo(instance, ioProvider.get());
  }

  public static void injectCustomAccountRepository(DeviceBoundListFragment instance,
      CustomAccountRepository customAccountRepository) {
    instance.customAccountRepository = customAccountRepository;
  }

  /**
   * Writes the field directly, so io must stay visible to this package; making it private would
   * break this assignment.
   */
  @Dispatcher(latteDispatchers = LatteDispatchers.IO)
  public static void injectIo(DeviceBoundListFragment instance, CoroutineDispatcher io) {
    instance.io = io;
  }
}
