/*
 * Builds DevicePlayViewModel instances from a caller-given DevicePlayState plus four dependencies
 * held as providers. create or the constructor stores the providers. get resolves each provider
 * once per call and forwards the results, with the state, to newInstance, which invokes the view
 * model constructor. Callers that already hold the dependencies can call newInstance directly.
 */
package com.braradex.app.device.vm;

import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DevicePlayViewModel_Factory {
  private final Provider<DeviceGlobalManager> deviceFacadeManagerProvider;

  private final Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  public DevicePlayViewModel_Factory(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    this.deviceFacadeManagerProvider = deviceFacadeManagerProvider;
    this.deviceOnlineStatusUseCaseProvider = deviceOnlineStatusUseCaseProvider;
    this.ioProvider = ioProvider;
    this.daoWrapperProvider = daoWrapperProvider;
  }

  /**
   * Each call resolves all four providers again. Two view models built here share a dependency
   * only if its provider returns the same object, for example when it is scoped.
   */
  public DevicePlayViewModel get(DevicePlayState state) {
    return newInstance(state, deviceFacadeManagerProvider.get(), deviceOnlineStatusUseCaseProvider.get(), ioProvider.get(), daoWrapperProvider.get());
  }

  public static DevicePlayViewModel_Factory create(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    return new DevicePlayViewModel_Factory(deviceFacadeManagerProvider, deviceOnlineStatusUseCaseProvider, ioProvider, daoWrapperProvider);
  }

  /**
   * Arguments follow the DevicePlayViewModel constructor order exactly. Adding a constructor
   * dependency means adding a provider field, a constructor and create parameter, and a get
   * argument in the same position.
   */
  public static DevicePlayViewModel newInstance(DevicePlayState state,
      DeviceGlobalManager deviceFacadeManager,
      DeviceOnceOnlineStatusUseCase deviceOnlineStatusUseCase, CoroutineDispatcher io,
      DaoWrapper daoWrapper) {
    return new DevicePlayViewModel(state, deviceFacadeManager, deviceOnlineStatusUseCase, io, daoWrapper);
  }
}
