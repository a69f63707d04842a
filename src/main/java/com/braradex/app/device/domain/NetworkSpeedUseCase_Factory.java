/*
 * Produces NetworkSpeedUseCase objects wired to a NetworkSpeedUtil. Unlike the no-dependency
 * factories, create() builds a new factory around the given Provider instead of returning a shared
 * singleton.
 */
package com.braradex.app.device.domain;

import com.braradex.app.device.utils.NetworkSpeedUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkSpeedUseCase_Factory implements Factory<NetworkSpeedUseCase> {
  private final Provider<NetworkSpeedUtil> networkSpeedUtilProvider;

  public NetworkSpeedUseCase_Factory(Provider<NetworkSpeedUtil> networkSpeedUtilProvider) {
    this.networkSpeedUtilProvider = networkSpeedUtilProvider;
  }

  /**
   * The util is fetched from the Provider on each call, so each use case gets whatever that
   * Provider returns at that moment.
   */
  @Override
  public NetworkSpeedUseCase get() {
    return newInstance(networkSpeedUtilProvider.get());
  }

  public static NetworkSpeedUseCase_Factory create(
      Provider<NetworkSpeedUtil> networkSpeedUtilProvider) {
    return new NetworkSpeedUseCase_Factory(networkSpeedUtilProvider);
  }

  public static NetworkSpeedUseCase newInstance(NetworkSpeedUtil networkSpeedUtil) {
    return new NetworkSpeedUseCase(networkSpeedUtil);
  }
}
