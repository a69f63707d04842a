/*
 * Supplies a UserDao by reading a LatteDataBase from the stored provider and handing it to the
 * shared DaoModule instance. The provider is consulted on every get(), and this class keeps no
 * instance of its own between calls.
 */
package com.braradex.core.data.database;

import com.braradex.core.data.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final Provider<LatteDataBase> dataBaseProvider;

  public DaoModule_ProvidesUserDaoFactory(Provider<LatteDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public UserDao get() {
    return providesUserDao(dataBaseProvider.get());
  }

  public static DaoModule_ProvidesUserDaoFactory create(
      Provider<LatteDataBase> dataBaseProvider) {
    return new DaoModule_ProvidesUserDaoFactory(dataBaseProvider);
  }

  public static UserDao providesUserDao(LatteDataBase dataBase) {
    // checkNotNullFromProvides rejects a null result from the module with a NullPointerException,
    // keeping the returned UserDao non-null.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesUserDao(dataBase));
  }
}
