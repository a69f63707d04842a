/*
 * Builds DeviceRotateViewModel instances from a caller-given DeviceRotateState, a Context and a
 * DaoWrapper. The Context and DaoWrapper come from stored providers that get resolves each time
 * before handing everything to newInstance.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class DeviceRotateViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  public DeviceRotateViewModel_Factory(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    this.contextProvider = contextProvider;
    this.daoWrapperProvider = daoWrapperProvider;
  }

  public DeviceRotateViewModel get(DeviceRotateState state) {
    // Resolves the Context provider before the DaoWrapper provider, matching the constructor
    // order. Both are fetched afresh on every call.
    return newInstance(state, contextProvider.get(), daoWrapperProvider.get());
  }

  public static DeviceRotateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    return new DeviceRotateViewModel_Factory(contextProvider, daoWrapperProvider);
  }

  public static DeviceRotateViewModel newInstance(DeviceRotateState state, Context context,
      DaoWrapper daoWrapper) {
    return new DeviceRotateViewModel(state, context, daoWrapper);
  }
}
