/*
 * Builds a TGServiceRepository for the Dagger graph by taking a TGServiceApi from the held
 * provider and passing it to the repository constructor in newInstance.
 */
package com.braradex.core.data.repository;

import com.braradex.core.network.core.TGServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TGServiceRepository_Factory implements Factory<TGServiceRepository> {
  private final Provider<TGServiceApi> serviceApiProvider;

  public TGServiceRepository_Factory(Provider<TGServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public TGServiceRepository get() {
    // The provider is asked again on each call, and newInstance always constructs a fresh
    // repository around whatever it returns.
    return newInstance(serviceApiProvider.get());
  }

  public static TGServiceRepository_Factory create(Provider<TGServiceApi> serviceApiProvider) {
    return new TGServiceRepository_Factory(serviceApiProvider);
  }

  public static TGServiceRepository newInstance(TGServiceApi serviceApi) {
    return new TGServiceRepository(serviceApi);
  }
}
