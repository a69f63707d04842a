/*
 * Supplies ValueServiceOfDeviceUseCase objects to the Dagger graph; newInstance() calls the
 * no-argument constructor, and get() delegates to it.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class ValueServiceOfDeviceUseCase_Factory implements Factory<ValueServiceOfDeviceUseCase> {
  @Override
  public ValueServiceOfDeviceUseCase get() {
    return newInstance();
  }

  public static ValueServiceOfDeviceUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValueServiceOfDeviceUseCase newInstance() {
    return new ValueServiceOfDeviceUseCase();
  }

  /**
   * Shared factory, initialized on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ValueServiceOfDeviceUseCase_Factory INSTANCE = new ValueServiceOfDeviceUseCase_Factory();
  }
}
