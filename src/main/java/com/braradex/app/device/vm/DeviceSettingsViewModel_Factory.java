/*
 * Builds DeviceSettingsViewModel instances from a caller-supplied DeviceSettingsState and seven
 * dependencies held as providers. create or the constructor only stores the providers. Each get
 * resolves all seven in parameter order and forwards them, with the state, to newInstance, which
 * calls the DeviceSettingsViewModel constructor. The parameter order here differs from the sibling
 * factories and must stay in step with that constructor.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.DeviceInfoQueryUseCase;
import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase;
import com.braradex.app.device.domain.DeviceUnbindUseCase;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceSettingsViewModel_Factory {
  private final Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider;

  private final Provider<DeviceUnbindUseCase> unbindUseCaseProvider;

  private final Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider;

  /**
   * Supplies the CoroutineDispatcher that newInstance passes on as its iO argument.
   */
  private final Provider<CoroutineDispatcher> iOProvider;

  private final Provider<DeviceGlobalManager> deviceFacadeManagerProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the seven providers without calling them. Nothing is resolved until get runs, so a
   * provider that fails only fails when a view model is requested.
   */
  public DeviceSettingsViewModel_Factory(
      Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider,
      Provider<DeviceUnbindUseCase> unbindUseCaseProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> iOProvider,
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    this.queryInfoUseCaseProvider = queryInfoUseCaseProvider;
    this.unbindUseCaseProvider = unbindUseCaseProvider;
    this.deviceOnlineStatusUseCaseProvider = deviceOnlineStatusUseCaseProvider;
    this.iOProvider = iOProvider;
    this.deviceFacadeManagerProvider = deviceFacadeManagerProvider;
    this.daoWrapperProvider = daoWrapperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call resolves each provider again, from query use case through to Context. Sharing of
   * any dependency between view models is decided by that provider's binding, not by this factory.
   */
  public DeviceSettingsViewModel get(DeviceSettingsState state) {
    return newInstance(state, queryInfoUseCaseProvider.get(), unbindUseCaseProvider.get(), deviceOnlineStatusUseCaseProvider.get(), iOProvider.get(), deviceFacadeManagerProvider.get(), daoWrapperProvider.get(), contextProvider.get());
  }

  public static DeviceSettingsViewModel_Factory create(
      Provider<DeviceInfoQueryUseCase> queryInfoUseCaseProvider,
      Provider<DeviceUnbindUseCase> unbindUseCaseProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> iOProvider,
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    return new DeviceSettingsViewModel_Factory(queryInfoUseCaseProvider, unbindUseCaseProvider, deviceOnlineStatusUseCaseProvider, iOProvider, deviceFacadeManagerProvider, daoWrapperProvider, contextProvider);
  }

  /**
   * Arguments follow the DeviceSettingsViewModel constructor order. Each has a distinct type, so
   * reordering only one side causes a compile error rather than a silent swap.
   */
  public static DeviceSettingsViewModel newInstance(DeviceSettingsState state,
      DeviceInfoQueryUseCase queryInfoUseCase, DeviceUnbindUseCase unbindUseCase,
      DeviceOnceOnlineStatusUseCase deviceOnlineStatusUseCase, CoroutineDispatcher iO,
      DeviceGlobalManager deviceFacadeManager, DaoWrapper daoWrapper, Context context) {
    return new DeviceSettingsViewModel(state, queryInfoUseCase, unbindUseCase, deviceOnlineStatusUseCase, iO, deviceFacadeManager, daoWrapper, context);
  }
}
