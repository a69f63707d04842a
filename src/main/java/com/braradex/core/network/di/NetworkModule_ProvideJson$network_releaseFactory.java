/*
 * Supplies the kotlinx Json configuration by calling the matching NetworkModule method and
 * rejecting a null result. The factory needs no inputs, so create hands out one shared factory
 * object.
 */
package com.braradex.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvideJson$network_releaseFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson$network_release();
  }

  public static NetworkModule_ProvideJson$network_releaseFactory create() {
    // The holder class builds the single factory when it is first used, so repeated create calls
    // return the same object.
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson$network_release() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJson$network_release());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideJson$network_releaseFactory INSTANCE = new NetworkModule_ProvideJson$network_releaseFactory();
  }
}
