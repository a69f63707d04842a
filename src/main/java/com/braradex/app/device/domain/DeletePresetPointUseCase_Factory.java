/*
 * Makes DeletePresetPointUseCase objects on request, with each get() giving a separate instance.
 * The factory itself is a single field-less object, reached through create() and built by
 * InstanceHolder on first use.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeletePresetPointUseCase_Factory implements Factory<DeletePresetPointUseCase> {
  @Override
  public DeletePresetPointUseCase get() {
    return newInstance();
  }

  public static DeletePresetPointUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeletePresetPointUseCase newInstance() {
    return new DeletePresetPointUseCase();
  }

  private static final class InstanceHolder {
    private static final DeletePresetPointUseCase_Factory INSTANCE = new DeletePresetPointUseCase_Factory();
  }
}
