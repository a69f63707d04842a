/*
 * Builds MineViewModel objects from a MineState supplied by the caller and four provided
 * dependencies: a DeviceGlobalManager, a CustomAccountRepository, a CoroutineDispatcher and a
 * UserDao. The providers are stored at construction and each is read once per get call, in
 * declaration order, before newInstance passes everything to the view model constructor.
 */
package com.braradex.app.mine;

import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.dao.UserDao;
import com.braradex.core.data.repository.CustomAccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MineViewModel_Factory {
  private final Provider<DeviceGlobalManager> deviceManagerProvider;

  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  /**
   * Supplies the CoroutineDispatcher that is handed to the view model; which dispatcher that is
   * depends on how this provider is bound.
   */
  private final Provider<CoroutineDispatcher> iOProvider;

  private final Provider<UserDao> userDaoProvider;

  public MineViewModel_Factory(Provider<DeviceGlobalManager> deviceManagerProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> iOProvider, Provider<UserDao> userDaoProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.iOProvider = iOProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Each call fetches fresh values from all four providers, so whether view models share a
   * dependency depends on how that provider is scoped.
   */
  public MineViewModel get(MineState initialState) {
    return newInstance(initialState, deviceManagerProvider.get(), customAccountRepositoryProvider.get(), iOProvider.get(), userDaoProvider.get());
  }

  public static MineViewModel_Factory create(Provider<DeviceGlobalManager> deviceManagerProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<CoroutineDispatcher> iOProvider, Provider<UserDao> userDaoProvider) {
    return new MineViewModel_Factory(deviceManagerProvider, customAccountRepositoryProvider, iOProvider, userDaoProvider);
  }

  /**
   * The constructor call is positional, so the parameter order here must stay in step with the
   * reads in get.
   */
  public static MineViewModel newInstance(MineState initialState,
      DeviceGlobalManager deviceManager, CustomAccountRepository customAccountRepository,
      CoroutineDispatcher IO, UserDao userDao) {
    return new MineViewModel(initialState, deviceManager, customAccountRepository, IO, userDao);
  }
}
