/*
 * Makes a new UpdatePushSwitchUseCase on each get() or newInstance() call. With no dependencies to
 * hold, the factory is one shared object that create() returns from InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class UpdatePushSwitchUseCase_Factory implements Factory<UpdatePushSwitchUseCase> {
  @Override
  public UpdatePushSwitchUseCase get() {
    return newInstance();
  }

  public static UpdatePushSwitchUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdatePushSwitchUseCase newInstance() {
    return new UpdatePushSwitchUseCase();
  }

  private static final class InstanceHolder {
    private static final UpdatePushSwitchUseCase_Factory INSTANCE = new UpdatePushSwitchUseCase_Factory();
  }
}
