/*
 * Builds a DeviceControlViewModel from a state given at call time plus five dependencies from
 * providers: a DeviceGlobalManager, a coroutine dispatcher, a Context, a DaoWrapper and a preset
 * instruction use case. get resolves the providers on each call in constructor order and passes
 * them to newInstance, which calls the constructor directly. Unlike DeviceBoundViewModel, the
 * dispatcher here is a constructor argument, so the view model is complete as soon as newInstance
 * returns and needs no field injection.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.AllPresetInstructionUseCase;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceControlViewModel_Factory {
  private final Provider<DeviceGlobalManager> deviceFacadeManagerProvider;

  /**
   * Spelled iOProvider rather than ioProvider as in the other factories; the name has no effect on
   * which dispatcher is supplied.
   */
  private final Provider<CoroutineDispatcher> iOProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<AllPresetInstructionUseCase> allPresetInstructionUseCaseProvider;

  public DeviceControlViewModel_Factory(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<CoroutineDispatcher> iOProvider, Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<AllPresetInstructionUseCase> allPresetInstructionUseCaseProvider) {
    this.deviceFacadeManagerProvider = deviceFacadeManagerProvider;
    this.iOProvider = iOProvider;
    this.contextProvider = contextProvider;
    this.daoWrapperProvider = daoWrapperProvider;
    this.allPresetInstructionUseCaseProvider = allPresetInstructionUseCaseProvider;
  }

  public DeviceControlViewModel get(DeviceControlState state) {
    // Every call resolves all five providers once and builds a new view model, so only scoped
    // bindings are shared between instances.
    return newInstance(state, deviceFacadeManagerProvider.get(), iOProvider.get(), contextProvider.get(), daoWrapperProvider.get(), allPresetInstructionUseCaseProvider.get());
  }

  public static DeviceControlViewModel_Factory create(
      Provider<DeviceGlobalManager> deviceFacadeManagerProvider,
      Provider<CoroutineDispatcher> iOProvider, Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<AllPresetInstructionUseCase> allPresetInstructionUseCaseProvider) {
    return new DeviceControlViewModel_Factory(deviceFacadeManagerProvider, iOProvider, contextProvider, daoWrapperProvider, allPresetInstructionUseCaseProvider);
  }

  /**
   * Parameter order follows the constructor, dispatcher second after the manager; each type is
   * distinct, so a reordering mistake would fail to compile.
   */
  public static DeviceControlViewModel newInstance(DeviceControlState state,
      DeviceGlobalManager deviceFacadeManager, CoroutineDispatcher iO, Context context,
      DaoWrapper daoWrapper, AllPresetInstructionUseCase allPresetInstructionUseCase) {
    return new DeviceControlViewModel(state, deviceFacadeManager, iO, context, daoWrapper, allPresetInstructionUseCase);
  }
}
