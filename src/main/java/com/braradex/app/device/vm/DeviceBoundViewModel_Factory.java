/*
 * Builds a DeviceBoundViewModel from a caller-supplied state plus ten injected dependencies:
 * device query, online status, thumbnail, service URL and simple info use cases, a
 * DeviceGlobalManager, a UserDao, a DaoWrapper, a Context and a coroutine dispatcher. Construction
 * happens in two steps: nine dependencies go through the constructor via newInstance, then get
 * assigns the dispatcher to the io field through DeviceBoundViewModel_MembersInjector. get must
 * therefore be the path used when a fully wired view model is needed; newInstance alone leaves io
 * unset.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.DeviceInfoListQueryUseCase;
import com.braradex.app.device.domain.DeviceOnlineStatusUseCase;
import com.braradex.app.device.domain.DeviceSimpleInfoUseCase;
import com.braradex.app.device.domain.DeviceThumbnailUseCase;
import com.braradex.app.device.domain.ServiceUrlUseCase;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.DaoWrapper;
import com.braradex.core.data.database.dao.UserDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceBoundViewModel_Factory {
  /**
   * Field name and type differ (deviceInfoQueryUseCase versus DeviceInfoListQueryUseCase); the
   * wiring matches by type, so the name carries no meaning for binding.
   */
  private final Provider<DeviceInfoListQueryUseCase> deviceInfoQueryUseCaseProvider;

  private final Provider<DeviceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider;

  private final Provider<DeviceThumbnailUseCase> deviceThumbnailUseCaseProvider;

  private final Provider<ServiceUrlUseCase> serviceUrlUseCaseProvider;

  private final Provider<DeviceSimpleInfoUseCase> deviceSimpleInfoUseCaseProvider;

  /**
   * Named deviceFacadeManager but typed DeviceGlobalManager; only the type decides what the
   * provider supplies.
   */
  private final Provider<DeviceGlobalManager> deviceFacadeManagerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<Context> contextProvider;

  /**
   * Held apart from the constructor providers because it feeds field injection after construction,
   * not the constructor.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public DeviceBoundViewModel_Factory(
      Provider<DeviceInfoListQueryUseCase> deviceInfoQueryUseCaseProvider,
      Provider<DeviceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<DeviceThumbnailUseCase> deviceThumbnailUseCaseProvider,
      Provider<ServiceUrlUseCase> serviceUrlUseCaseProvider,
      Provider<DeviceSimpleInfoUseCase> deviceSimpleInfoUseCaseProvider,
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<DaoWrapper> daoWrapperProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.deviceInfoQueryUseCaseProvider = deviceInfoQueryUseCaseProvider;
    this.deviceOnlineStatusUseCaseProvider = deviceOnlineStatusUseCaseProvider;
    this.deviceThumbnailUseCaseProvider = deviceThumbnailUseCaseProvider;
    this.serviceUrlUseCaseProvider = serviceUrlUseCaseProvider;
    this.deviceSimpleInfoUseCaseProvider = deviceSimpleInfoUseCaseProvider;
    this.deviceFacadeManagerProvider = deviceFacadeManagerProvider;
    this.userDaoProvider = userDaoProvider;
    this.daoWrapperProvider = daoWrapperProvider;
    this.contextProvider = contextProvider;
    this.ioProvider = ioProvider;
  }

  public DeviceBoundViewModel get(DeviceBoundState state) {
    // Resolves the nine constructor dependencies in the exact order the constructor declares them;
    // every get builds a new view model.
    DeviceBoundViewModel instance = newInstance(state, deviceInfoQueryUseCaseProvider.get(), deviceOnlineStatusUseCaseProvider.get(), deviceThumbnailUseCaseProvider.get(), serviceUrlUseCaseProvider.get(), deviceSimpleInfoUseCaseProvider.get(), deviceFacadeManagerProvider.get(), userDaoProvider.get(), daoWrapperProvider.get(), contextProvider.get());
    // The dispatcher is set only after the constructor returns, so code running inside the
    // constructor cannot rely on io having been assigned yet.
    DeviceBoundViewModel_MembersInjector.injectIo(instance, ioProvider.get());
    // Returning only after injection means callers of get never receive a view model whose io is
    // still unset.
    return instance;
  }

  public static DeviceBoundViewModel_Factory create(
      Provider<DeviceInfoListQueryUseCase> deviceInfoQueryUseCaseProvider,
      Provider<DeviceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<DeviceThumbnailUseCase> deviceThumbnailUseCaseProvider,
      Provider<ServiceUrlUseCase> serviceUrlUseCaseProvider,
      Provider<DeviceSimpleInfoUseCase> deviceSimpleInfoUseCaseProvider,
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<DaoWrapper> daoWrapperProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new DeviceBoundViewModel_Factory(deviceInfoQueryUseCaseProvider, deviceOnlineStatusUseCaseProvider, deviceThumbnailUseCaseProvider, serviceUrlUseCaseProvider, deviceSimpleInfoUseCaseProvider, deviceFacadeManagerProvider, userDaoProvider, daoWrapperProvider, contextProvider, ioProvider);
  }

  /**
   * Covers constructor arguments only; anyone calling this directly must set io afterwards, for
   * example through DeviceBoundViewModel_MembersInjector.injectIo.
   */
  public static DeviceBoundViewModel newInstance(DeviceBoundState state,
      DeviceInfoListQueryUseCase deviceInfoQueryUseCase,
      DeviceOnlineStatusUseCase deviceOnlineStatusUseCase,
      DeviceThumbnailUseCase deviceThumbnailUseCase, ServiceUrlUseCase serviceUrlUseCase,
      DeviceSimpleInfoUseCase deviceSimpleInfoUseCase,
      DeviceGlobalManager deviceFacadeManager, UserDao userDao, DaoWrapper daoWrapper,
      Context context) {
    return new DeviceBoundViewModel(state, deviceInfoQueryUseCase, deviceOnlineStatusUseCase, deviceThumbnailUseCase, serviceUrlUseCase, deviceSimpleInfoUseCase, deviceFacadeManager, userDao, daoWrapper, context);
  }
}
