/*
 * Creates a new DeviceInfoQueryUseCase with no inputs on each get() or newInstance() call, while
 * create() returns the same factory object from InstanceHolder every time.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceInfoQueryUseCase_Factory implements Factory<DeviceInfoQueryUseCase> {
  @Override
  public DeviceInfoQueryUseCase get() {
    return newInstance();
  }

  public static DeviceInfoQueryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoQueryUseCase newInstance() {
    return new DeviceInfoQueryUseCase();
  }

  private static final class InstanceHolder {
    private static final DeviceInfoQueryUseCase_Factory INSTANCE = new DeviceInfoQueryUseCase_Factory();
  }
}
