/*
 * Creates CruiseInstructionAllUseCase for the Dagger graph. The use case takes no constructor
 * arguments, so the factory keeps no state: create() reuses one factory, while get() builds a new
 * use case each time.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class CruiseInstructionAllUseCase_Factory implements Factory<CruiseInstructionAllUseCase> {
  @Override
  public CruiseInstructionAllUseCase get() {
    return newInstance();
  }

  public static CruiseInstructionAllUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CruiseInstructionAllUseCase newInstance() {
    return new CruiseInstructionAllUseCase();
  }

  private static final class InstanceHolder {
    private static final CruiseInstructionAllUseCase_Factory INSTANCE = new CruiseInstructionAllUseCase_Factory();
  }
}
