/*
 * Builds DeviceOnceOnlineStatusUseCase objects; the use case has no injected dependencies, so the
 * factory needs no Provider fields.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceOnceOnlineStatusUseCase_Factory implements Factory<DeviceOnceOnlineStatusUseCase> {
  @Override
  public DeviceOnceOnlineStatusUseCase get() {
    return newInstance();
  }

  public static DeviceOnceOnlineStatusUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceOnceOnlineStatusUseCase newInstance() {
    return new DeviceOnceOnlineStatusUseCase();
  }

  /**
   * This holder class delays building the singleton factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DeviceOnceOnlineStatusUseCase_Factory INSTANCE = new DeviceOnceOnlineStatusUseCase_Factory();
  }
}
