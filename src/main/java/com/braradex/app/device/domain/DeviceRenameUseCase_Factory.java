/*
 * Supplies a new DeviceRenameUseCase on each get() call through newInstance().
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceRenameUseCase_Factory implements Factory<DeviceRenameUseCase> {
  @Override
  public DeviceRenameUseCase get() {
    return newInstance();
  }

  public static DeviceRenameUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceRenameUseCase newInstance() {
    return new DeviceRenameUseCase();
  }

  /**
   * Single factory instance, created lazily when create() is first called.
   */
  private static final class InstanceHolder {
    private static final DeviceRenameUseCase_Factory INSTANCE = new DeviceRenameUseCase_Factory();
  }
}
