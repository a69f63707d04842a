/*
 * Builds a NetworkSpeedUtil from a Context. get fetches the context from its provider on each call
 * and passes it to newInstance, which calls the constructor, so every get yields a new object;
 * create builds the factory itself for wiring code.
 */
package com.braradex.app.device.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkSpeedUtil_Factory implements Factory<NetworkSpeedUtil> {
  private final Provider<Context> contextProvider;

  public NetworkSpeedUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkSpeedUtil get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkSpeedUtil_Factory create(Provider<Context> contextProvider) {
    return new NetworkSpeedUtil_Factory(contextProvider);
  }

  public static NetworkSpeedUtil newInstance(Context context) {
    return new NetworkSpeedUtil(context);
  }
}
