/*
 * Provides UpdatePresetPointUseCase instances through a no-argument constructor.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class UpdatePresetPointUseCase_Factory implements Factory<UpdatePresetPointUseCase> {
  @Override
  public UpdatePresetPointUseCase get() {
    return newInstance();
  }

  public static UpdatePresetPointUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdatePresetPointUseCase newInstance() {
    return new UpdatePresetPointUseCase();
  }

  /**
   * Field-less singleton factory, created on the first create() call and reused by every later
   * call.
   */
  private static final class InstanceHolder {
    private static final UpdatePresetPointUseCase_Factory INSTANCE = new UpdatePresetPointUseCase_Factory();
  }
}
