/*
 * Provides DeviceSharingRemoveAccountUseCase instances. newInstance() constructs one with no
 * arguments and get() forwards to it, so the graph receives a new use case for each request.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class DeviceSharingRemoveAccountUseCase_Factory implements Factory<DeviceSharingRemoveAccountUseCase> {
  @Override
  public DeviceSharingRemoveAccountUseCase get() {
    return newInstance();
  }

  public static DeviceSharingRemoveAccountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceSharingRemoveAccountUseCase newInstance() {
    return new DeviceSharingRemoveAccountUseCase();
  }

  /**
   * Lazily built singleton returned by create().
   */
  private static final class InstanceHolder {
    private static final DeviceSharingRemoveAccountUseCase_Factory INSTANCE = new DeviceSharingRemoveAccountUseCase_Factory();
  }
}
