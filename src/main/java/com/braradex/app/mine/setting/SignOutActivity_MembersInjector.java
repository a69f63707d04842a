/*
 * Sets four fields on an existing SignOutActivity: a CoroutineDispatcher, a DeviceGlobalManager, a
 * CustomAccountRepository and a DeviceDao. The providers are kept from construction and read only
 * inside injectMembers, once per field on each call, so injecting two activities asks each
 * provider twice. Each value goes through a public static setter that assigns the field directly.
 */
package com.braradex.app.mine.setting;

import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;
import com.braradex.core.data.database.dao.DeviceDao;
import com.braradex.core.data.repository.CustomAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SignOutActivity_MembersInjector implements MembersInjector<SignOutActivity> {
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<DeviceGlobalManager> deviceManagerProvider;

  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  public SignOutActivity_MembersInjector(Provider<CoroutineDispatcher> ioProvider,
      Provider<DeviceGlobalManager> deviceManagerProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<DeviceDao> deviceDaoProvider) {
    this.ioProvider = ioProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.deviceDaoProvider = deviceDaoProvider;
  }

  /**
   * This static factory only wraps the four providers and fetches nothing yet.
   */
  public static MembersInjector<SignOutActivity> create(Provider<CoroutineDispatcher> ioProvider,
      Provider<DeviceGlobalManager> deviceManagerProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<DeviceDao> deviceDaoProvider) {
    return new SignOutActivity_MembersInjector(ioProvider, deviceManagerProvider, customAccountRepositoryProvider, deviceDaoProvider);
  }

  /**
   * The order is dispatcher, manager, repository, DAO; if a provider throws, the fields earlier in
   * that order are already set and the later ones are not.
   */
  @Override
  public void injectMembers(SignOutActivity instance) {
    injectIo(instance, ioProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectCustomAccountRepository(instance, customAccountRepositoryProvider.get());
    injectDeviceDao(instance, deviceDaoProvider.get());
  }

  /**
   * The Dispatcher annotation with LatteDispatchers.IO names the qualifier of the dispatcher this
   * setter expects.
   */
  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIo(SignOutActivity instance, CoroutineDispatcher io) {
    instance.io = io;
  }

  public static void injectDeviceManager(SignOutActivity instance,
      DeviceGlobalManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectCustomAccountRepository(SignOutActivity instance,
      CustomAccountRepository customAccountRepository) {
    instance.customAccountRepository = customAccountRepository;
  }

  /**
   * This is a direct field write, so SignOutActivity's deviceDao must be visible from this
   * package.
   */
  public static void injectDeviceDao(SignOutActivity instance, DeviceDao deviceDao) {
    instance.deviceDao = deviceDao;
  }
}
