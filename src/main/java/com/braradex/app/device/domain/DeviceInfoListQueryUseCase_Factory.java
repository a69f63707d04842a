/*
 * Supplies DeviceInfoListQueryUseCase to Dagger; newInstance() calls the no-argument constructor,
 * and get() forwards to it.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceInfoListQueryUseCase_Factory implements Factory<DeviceInfoListQueryUseCase> {
  @Override
  public DeviceInfoListQueryUseCase get() {
    return newInstance();
  }

  public static DeviceInfoListQueryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoListQueryUseCase newInstance() {
    return new DeviceInfoListQueryUseCase();
  }

  /**
   * One shared factory, created when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final DeviceInfoListQueryUseCase_Factory INSTANCE = new DeviceInfoListQueryUseCase_Factory();
  }
}
