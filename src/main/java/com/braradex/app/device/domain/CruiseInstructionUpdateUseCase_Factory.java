/*
 * Provides CruiseInstructionUpdateUseCase objects; get() forwards to newInstance(), which calls
 * the no-argument constructor.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class CruiseInstructionUpdateUseCase_Factory implements Factory<CruiseInstructionUpdateUseCase> {
  @Override
  public CruiseInstructionUpdateUseCase get() {
    return newInstance();
  }

  public static CruiseInstructionUpdateUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CruiseInstructionUpdateUseCase newInstance() {
    return new CruiseInstructionUpdateUseCase();
  }

  /**
   * Lazily initialized singleton returned by create(); one instance is enough because the factory
   * has no fields.
   */
  private static final class InstanceHolder {
    private static final CruiseInstructionUpdateUseCase_Factory INSTANCE = new CruiseInstructionUpdateUseCase_Factory();
  }
}
