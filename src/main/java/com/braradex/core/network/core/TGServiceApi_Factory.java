/*
 * Creates TGServiceApi objects from a Retrofit instance. get fetches Retrofit from the provider
 * and hands it to newInstance, which calls the constructor, so each call returns a new API object.
 */
package com.braradex.core.network.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TGServiceApi_Factory implements Factory<TGServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TGServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TGServiceApi get() {
    return newInstance(retrofitProvider.get());
  }

  public static TGServiceApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TGServiceApi_Factory(retrofitProvider);
  }

  public static TGServiceApi newInstance(Retrofit retrofit) {
    return new TGServiceApi(retrofit);
  }
}
