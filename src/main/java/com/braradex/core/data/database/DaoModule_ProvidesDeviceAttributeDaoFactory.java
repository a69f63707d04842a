/*
 * Supplies a DeviceAttributeDao by reading a LatteDataBase from the provider given at construction
 * and passing it to the shared DaoModule instance. create() and the constructor build the same
 * object, and the static providesDeviceAttributeDao lets callers that already hold a database skip
 * the provider entirely.
 */
package com.braradex.core.data.database;

import com.braradex.core.data.database.dao.DeviceAttributeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvidesDeviceAttributeDaoFactory implements Factory<DeviceAttributeDao> {
  private final Provider<LatteDataBase> dataBaseProvider;

  public DaoModule_ProvidesDeviceAttributeDaoFactory(Provider<LatteDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public DeviceAttributeDao get() {
    return providesDeviceAttributeDao(dataBaseProvider.get());
  }

  public static DaoModule_ProvidesDeviceAttributeDaoFactory create(
      Provider<LatteDataBase> dataBaseProvider) {
    return new DaoModule_ProvidesDeviceAttributeDaoFactory(dataBaseProvider);
  }

  public static DeviceAttributeDao providesDeviceAttributeDao(LatteDataBase dataBase) {
    // If the module method yields null, this throws NullPointerException instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesDeviceAttributeDao(dataBase));
  }
}
