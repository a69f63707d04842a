/*
 * Supplies DeviceThumbnailUseCase instances with no constructor inputs; each get() makes a new
 * one, and create() returns the single factory from InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceThumbnailUseCase_Factory implements Factory<DeviceThumbnailUseCase> {
  @Override
  public DeviceThumbnailUseCase get() {
    return newInstance();
  }

  public static DeviceThumbnailUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceThumbnailUseCase newInstance() {
    return new DeviceThumbnailUseCase();
  }

  /**
   * Initialized only on first access.
   */
  private static final class InstanceHolder {
    private static final DeviceThumbnailUseCase_Factory INSTANCE = new DeviceThumbnailUseCase_Factory();
  }
}
