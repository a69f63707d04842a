/*
 * Fills the deviceDao field of a MineFragment that already exists, reading the value from a stored
 * DeviceDao provider each time injectMembers runs.
 */
package com.braradex.app.mine;

import com.braradex.core.data.database.dao.DeviceDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<DeviceDao> deviceDaoProvider;

  public MineFragment_MembersInjector(Provider<DeviceDao> deviceDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<DeviceDao> deviceDaoProvider) {
    return new MineFragment_MembersInjector(deviceDaoProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectDeviceDao(instance, deviceDaoProvider.get());
  }

  /**
   * Writes the field directly, so deviceDao must be reachable from this package; the static form
   * lets callers set the value without a provider.
   */
  public static void injectDeviceDao(MineFragment instance, DeviceDao deviceDao) {
    instance.deviceDao = deviceDao;
  }
}
