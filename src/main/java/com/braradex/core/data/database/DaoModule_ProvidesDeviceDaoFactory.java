/*
 * Builds a DeviceDao on demand by taking a LatteDataBase from its provider and handing it to the
 * shared DaoModule instance. No result is kept, so repeated get() calls ask the provider and
 * module again each time.
 */
package com.braradex.core.data.database;

import com.braradex.core.data.database.dao.DeviceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvidesDeviceDaoFactory implements Factory<DeviceDao> {
  private final Provider<LatteDataBase> dataBaseProvider;

  public DaoModule_ProvidesDeviceDaoFactory(Provider<LatteDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public DeviceDao get() {
    return providesDeviceDao(dataBaseProvider.get());
  }

  public static DaoModule_ProvidesDeviceDaoFactory create(
      Provider<LatteDataBase> dataBaseProvider) {
    return new DaoModule_ProvidesDeviceDaoFactory(dataBaseProvider);
  }

  public static DeviceDao providesDeviceDao(LatteDataBase dataBase) {
    // A null from the module method becomes a NullPointerException here, so a DeviceDao is never
    // returned as null.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesDeviceDao(dataBase));
  }
}
