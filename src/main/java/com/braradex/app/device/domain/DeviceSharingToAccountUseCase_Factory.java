/*
 * Builds DeviceSharingToAccountUseCase objects for Dagger, with each get() returning a separate
 * instance made with no arguments. The factory holds no state, and create() always returns the one
 * kept in InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceSharingToAccountUseCase_Factory implements Factory<DeviceSharingToAccountUseCase> {
  @Override
  public DeviceSharingToAccountUseCase get() {
    return newInstance();
  }

  public static DeviceSharingToAccountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceSharingToAccountUseCase newInstance() {
    return new DeviceSharingToAccountUseCase();
  }

  private static final class InstanceHolder {
    private static final DeviceSharingToAccountUseCase_Factory INSTANCE = new DeviceSharingToAccountUseCase_Factory();
  }
}
