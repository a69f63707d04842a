/*
 * Sets three fields on an existing AppSettingActivity: a DeviceGlobalManager, a
 * CoroutineDispatcher and a CustomAccountRepository. injectMembers reads each stored provider once
 * and hands the value to a matching static setter, which assigns the field directly. The
 * dispatcher setter carries the Dispatcher qualifier with LatteDispatchers.IO.
 */
package com.braradex.app.mine.setting;

import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;
import com.braradex.core.data.repository.CustomAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppSettingActivity_MembersInjector implements MembersInjector<AppSettingActivity> {
  private final Provider<DeviceGlobalManager> deviceGlobalManagerProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  public AppSettingActivity_MembersInjector(
      Provider<DeviceGlobalManager> deviceGlobalManagerProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider) {
    this.deviceGlobalManagerProvider = deviceGlobalManagerProvider;
    this.ioProvider = ioProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
  }

  /**
   * Only stores the three providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<AppSettingActivity> create(
      Provider<DeviceGlobalManager> deviceGlobalManagerProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider) {
    return new AppSettingActivity_MembersInjector(deviceGlobalManagerProvider, ioProvider, customAccountRepositoryProvider);
  }

  /**
   * Fields are assigned in the order manager, dispatcher, repository; no value is checked for
   * null, so a provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(AppSettingActivity instance) {
    injectDeviceGlobalManager(instance, deviceGlobalManagerProvider.get());
    injectIo(instance, ioProvider.get());
    injectCustomAccountRepository(instance, customAccountRepositoryProvider.get());
  }

  /**
   * A static setter lets a caller set one field without going through the providers.
   */
  public static void injectDeviceGlobalManager(AppSettingActivity instance,
      DeviceGlobalManager deviceGlobalManager) {
    instance.deviceGlobalManager = deviceGlobalManager;
  }

  /**
   * The annotation records the Dispatcher qualifier with LatteDispatchers.IO for the value written
   * to io.
   */
  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIo(AppSettingActivity instance, CoroutineDispatcher io) {
    instance.io = io;
  }

  public static void injectCustomAccountRepository(AppSettingActivity instance,
      CustomAccountRepository customAccountRepository) {
    instance.customAccountRepository = customAccountRepository;
  }
}
