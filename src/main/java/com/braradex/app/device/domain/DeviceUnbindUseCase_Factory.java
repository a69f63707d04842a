/*
 * Creates a new DeviceUnbindUseCase on each get() or newInstance() call; create() returns one
 * shared, field-less factory, built lazily through InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceUnbindUseCase_Factory implements Factory<DeviceUnbindUseCase> {
  @Override
  public DeviceUnbindUseCase get() {
    return newInstance();
  }

  public static DeviceUnbindUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceUnbindUseCase newInstance() {
    return new DeviceUnbindUseCase();
  }

  private static final class InstanceHolder {
    private static final DeviceUnbindUseCase_Factory INSTANCE = new DeviceUnbindUseCase_Factory();
  }
}
