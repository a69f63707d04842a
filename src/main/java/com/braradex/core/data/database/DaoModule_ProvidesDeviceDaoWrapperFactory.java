/*
 * Assembles a DaoWrapper from three DAOs, each taken from its own provider, by passing them to the
 * shared DaoModule instance. This factory never touches the database itself; it depends only on
 * the three DAO providers, which in turn are fed by the single-DAO factories, so building a
 * wrapper pulls all three. Nothing is cached, so each get() fetches fresh values from every
 * provider.
 */
package com.braradex.core.data.database;

import com.braradex.core.data.database.dao.DeviceAttrValueDao;
import com.braradex.core.data.database.dao.DeviceAttributeDao;
import com.braradex.core.data.database.dao.DeviceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvidesDeviceDaoWrapperFactory implements Factory<DaoWrapper> {
  // These three providers are held unresolved, so no DAO is created before get() is called.
  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<DeviceAttributeDao> deviceAttributeDaoProvider;

  private final Provider<DeviceAttrValueDao> deviceAttrValueDaoProvider;

  public DaoModule_ProvidesDeviceDaoWrapperFactory(Provider<DeviceDao> deviceDaoProvider,
      Provider<DeviceAttributeDao> deviceAttributeDaoProvider,
      Provider<DeviceAttrValueDao> deviceAttrValueDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
    this.deviceAttributeDaoProvider = deviceAttributeDaoProvider;
    this.deviceAttrValueDaoProvider = deviceAttrValueDaoProvider;
  }

  @Override
  public DaoWrapper get() {
    // Java evaluates arguments left to right, so the providers are read in this order: device,
    // then attribute, then attribute value; a failure in an earlier one stops the later ones from
    // being asked.
    return providesDeviceDaoWrapper(deviceDaoProvider.get(), deviceAttributeDaoProvider.get(), deviceAttrValueDaoProvider.get());
  }

  public static DaoModule_ProvidesDeviceDaoWrapperFactory create(
      Provider<DeviceDao> deviceDaoProvider,
      Provider<DeviceAttributeDao> deviceAttributeDaoProvider,
      Provider<DeviceAttrValueDao> deviceAttrValueDaoProvider) {
    return new DaoModule_ProvidesDeviceDaoWrapperFactory(deviceDaoProvider, deviceAttributeDaoProvider, deviceAttrValueDaoProvider);
  }

  public static DaoWrapper providesDeviceDaoWrapper(DeviceDao deviceDao,
      DeviceAttributeDao deviceAttributeDao, DeviceAttrValueDao deviceAttrValueDao) {
    // A null wrapper from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesDeviceDaoWrapper(deviceDao, deviceAttributeDao, deviceAttrValueDao));
  }
}
