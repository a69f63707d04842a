/*
 * Builds AllPresetInstructionUseCase objects with no dependencies. get() and newInstance() return
 * a new instance on each call, and create() always returns the one field-less factory kept in
 * InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class AllPresetInstructionUseCase_Factory implements Factory<AllPresetInstructionUseCase> {
  @Override
  public AllPresetInstructionUseCase get() {
    return newInstance();
  }

  public static AllPresetInstructionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AllPresetInstructionUseCase newInstance() {
    return new AllPresetInstructionUseCase();
  }

  private static final class InstanceHolder {
    private static final AllPresetInstructionUseCase_Factory INSTANCE = new AllPresetInstructionUseCase_Factory();
  }
}
