/*
 * Creates DeviceSharingQueryUseCase objects through a no-argument constructor. Every caller of
 * create() gets the same factory object, which holds no fields, from InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceSharingQueryUseCase_Factory implements Factory<DeviceSharingQueryUseCase> {
  @Override
  public DeviceSharingQueryUseCase get() {
    return newInstance();
  }

  public static DeviceSharingQueryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceSharingQueryUseCase newInstance() {
    return new DeviceSharingQueryUseCase();
  }

  private static final class InstanceHolder {
    private static final DeviceSharingQueryUseCase_Factory INSTANCE = new DeviceSharingQueryUseCase_Factory();
  }
}
