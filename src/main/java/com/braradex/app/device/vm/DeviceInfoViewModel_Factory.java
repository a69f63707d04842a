/*
 * Builds DeviceInfoViewModel instances from a caller-supplied DeviceInfoState plus six
 * dependencies taken from stored providers. The static create stores the providers. Each get pulls
 * one value from every provider and passes them, with the state, to newInstance, which calls the
 * DeviceInfoViewModel constructor. newInstance can also be called directly with values already in
 * hand.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.DeviceInfoQueryUseCase;
import com.braradex.app.device.domain.DeviceRenameUseCase;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceInfoViewModel_Factory {
  private final Provider<DeviceGlobalManager> deviceFacadeManagerProvider;

  private final Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider;

  private final Provider<DeviceRenameUseCase> renameUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  public DeviceInfoViewModel_Factory(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider,
      Provider<DeviceRenameUseCase> renameUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    this.deviceFacadeManagerProvider = deviceFacadeManagerProvider;
    this.queryInfoUseCaseProvider = queryInfoUseCaseProvider;
    this.renameUseCaseProvider = renameUseCaseProvider;
    this.ioProvider = ioProvider;
    this.contextProvider = contextProvider;
    this.daoWrapperProvider = daoWrapperProvider;
  }

  /**
   * Calls every provider's get again on each call, in parameter order. Whether two view models
   * share a manager, use case, dispatcher, Context or DaoWrapper therefore depends on how each
   * provider is bound, not on this class.
   */
  public DeviceInfoViewModel get(DeviceInfoState state) {
    return newInstance(state, deviceFacadeManagerProvider.get(), queryInfoUseCaseProvider.get(), renameUseCaseProvider.get(), ioProvider.get(), contextProvider.get(), daoWrapperProvider.get());
  }

  /**
   * Does the same as the public constructor; both keep the providers without calling them, so no
   * dependency is resolved until get runs.
   */
  public static DeviceInfoViewModel_Factory create(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider,
      Provider<DeviceRenameUseCase> renameUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    return new DeviceInfoViewModel_Factory(deviceFacadeManagerProvider, queryInfoUseCaseProvider, renameUseCaseProvider, ioProvider, contextProvider, daoWrapperProvider);
  }

  /**
   * Parameter order must match the DeviceInfoViewModel constructor. Because every parameter has a
   * distinct type, a mismatch in order fails to compile instead of silently swapping values.
   */
  public static DeviceInfoViewModel newInstance(DeviceInfoState state,
      DeviceGlobalManager deviceFacadeManager, DeviceInfoQueryUseCase queryInfoUseCase,
      DeviceRenameUseCase renameUseCase, CoroutineDispatcher io, Context context,
      DaoWrapper daoWrapper) {
    return new DeviceInfoViewModel(state, deviceFacadeManager, queryInfoUseCase, renameUseCase, io, context, daoWrapper);
  }
}
