/*
 * Builds DeviceStorageViewModel instances from a DeviceStorageState, a DaoWrapper and a
 * CoroutineDispatcher. The two dependencies come from stored providers that get resolves on each
 * call before delegating to newInstance, which calls the constructor.
 */
package com.braradex.app.device.vm;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceStorageViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  public DeviceStorageViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
    this.ioProvider = ioProvider;
  }

  public DeviceStorageViewModel get(DeviceStorageState state) {
    // The DaoWrapper provider is resolved before the dispatcher, matching the constructor. Both
    // are looked up again for each new view model.
    return newInstance(state, daoWrapperProvider.get(), ioProvider.get());
  }

  public static DeviceStorageViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new DeviceStorageViewModel_Factory(daoWrapperProvider, ioProvider);
  }

  public static DeviceStorageViewModel newInstance(DeviceStorageState state, DaoWrapper daoWrapper,
      CoroutineDispatcher io) {
    return new DeviceStorageViewModel(state, daoWrapper, io);
  }
}
