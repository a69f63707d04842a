/*
 * Builds PictureInstructionUpdateUseCase objects that depend on a DeviceFacadeProxy. The factory
 * keeps the proxy Provider passed to create(), asks it for a proxy on each get(), and passes the
 * result to newInstance(), which calls the constructor.
 */
package com.braradex.app.device.domain;

import com.braradex.app.device.manager.DeviceFacadeProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureInstructionUpdateUseCase_Factory implements Factory<PictureInstructionUpdateUseCase> {
  /**
   * Not read until get(), so no proxy is obtained while the factory is being built.
   */
  private final Provider<DeviceFacadeProxy> deviceFacadeProxyProvider;

  public PictureInstructionUpdateUseCase_Factory(
      Provider<DeviceFacadeProxy> deviceFacadeProxyProvider) {
    this.deviceFacadeProxyProvider = deviceFacadeProxyProvider;
  }

  @Override
  public PictureInstructionUpdateUseCase get() {
    return newInstance(deviceFacadeProxyProvider.get());
  }

  public static PictureInstructionUpdateUseCase_Factory create(
      Provider<DeviceFacadeProxy> deviceFacadeProxyProvider) {
    return new PictureInstructionUpdateUseCase_Factory(deviceFacadeProxyProvider);
  }

  public static PictureInstructionUpdateUseCase newInstance(DeviceFacadeProxy deviceFacadeProxy) {
    return new PictureInstructionUpdateUseCase(deviceFacadeProxy);
  }
}
