/*
 * Hands DeviceOnlineStatusUseCase instances to the Dagger graph. get() delegates to newInstance()
 * and gives a distinct object on each call, and create() returns one field-less factory kept in
 * InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceOnlineStatusUseCase_Factory implements Factory<DeviceOnlineStatusUseCase> {
  @Override
  public DeviceOnlineStatusUseCase get() {
    return newInstance();
  }

  public static DeviceOnlineStatusUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceOnlineStatusUseCase newInstance() {
    return new DeviceOnlineStatusUseCase();
  }

  private static final class InstanceHolder {
    private static final DeviceOnlineStatusUseCase_Factory INSTANCE = new DeviceOnlineStatusUseCase_Factory();
  }
}
