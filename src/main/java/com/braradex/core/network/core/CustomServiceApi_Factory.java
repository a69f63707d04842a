/*
 * Creates CustomServiceApi objects from a Retrofit instance. get fetches Retrofit from the
 * provider and hands it to newInstance, which calls the constructor, so each call returns a new
 * API object.
 */
package com.braradex.core.network.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomServiceApi_Factory implements Factory<CustomServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CustomServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomServiceApi get() {
    return newInstance(retrofitProvider.get());
  }

  public static CustomServiceApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new CustomServiceApi_Factory(retrofitProvider);
  }

  public static CustomServiceApi newInstance(Retrofit retrofit) {
    return new CustomServiceApi(retrofit);
  }
}
