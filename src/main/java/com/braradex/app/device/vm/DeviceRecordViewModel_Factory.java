/*
 * Builds DeviceRecordViewModel instances from a DeviceRecordState and a DaoWrapper obtained from a
 * stored provider. get resolves the provider on each call and passes the result to newInstance.
 */
package com.braradex.app.device.vm;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class DeviceRecordViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  public DeviceRecordViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
  }

  public DeviceRecordViewModel get(DeviceRecordState state) {
    // The DaoWrapper is fetched per call, so whether it is shared depends on the provider binding.
    return newInstance(state, daoWrapperProvider.get());
  }

  public static DeviceRecordViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider) {
    return new DeviceRecordViewModel_Factory(daoWrapperProvider);
  }

  public static DeviceRecordViewModel newInstance(DeviceRecordState state, DaoWrapper daoWrapper) {
    return new DeviceRecordViewModel(state, daoWrapper);
  }
}
