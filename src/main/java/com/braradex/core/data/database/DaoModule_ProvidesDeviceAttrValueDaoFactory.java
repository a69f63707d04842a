/*
 * Hands a DeviceAttrValueDao to the injection graph by taking a LatteDataBase from its provider
 * and passing it to the shared DaoModule instance. The database is fetched only when get() runs,
 * and nothing is cached here, so each get() repeats both steps.
 */
package com.braradex.core.data.database;

import com.braradex.core.data.database.dao.DeviceAttrValueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvidesDeviceAttrValueDaoFactory implements Factory<DeviceAttrValueDao> {
  private final Provider<LatteDataBase> dataBaseProvider;

  public DaoModule_ProvidesDeviceAttrValueDaoFactory(Provider<LatteDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public DeviceAttrValueDao get() {
    // The provider is read on each call, so any reuse of one database depends on how that provider
    // is scoped.
    return providesDeviceAttrValueDao(dataBaseProvider.get());
  }

  public static DaoModule_ProvidesDeviceAttrValueDaoFactory create(
      Provider<LatteDataBase> dataBaseProvider) {
    return new DaoModule_ProvidesDeviceAttrValueDaoFactory(dataBaseProvider);
  }

  public static DeviceAttrValueDao providesDeviceAttrValueDao(LatteDataBase dataBase) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never get a null DAO.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesDeviceAttrValueDao(dataBase));
  }
}
