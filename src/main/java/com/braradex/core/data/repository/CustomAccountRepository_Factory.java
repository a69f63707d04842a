/*
 * Builds a CustomAccountRepository for the Dagger graph by taking a CustomServiceApi from the held
 * provider and passing it to the repository constructor in newInstance.
 */
package com.braradex.core.data.repository;

import com.braradex.core.network.core.CustomServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomAccountRepository_Factory implements Factory<CustomAccountRepository> {
  private final Provider<CustomServiceApi> apiProvider;

  public CustomAccountRepository_Factory(Provider<CustomServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomAccountRepository get() {
    // The provider is asked again on each call, and newInstance always constructs a fresh
    // repository around whatever it returns.
    return newInstance(apiProvider.get());
  }

  public static CustomAccountRepository_Factory create(Provider<CustomServiceApi> apiProvider) {
    return new CustomAccountRepository_Factory(apiProvider);
  }

  public static CustomAccountRepository newInstance(CustomServiceApi api) {
    return new CustomAccountRepository(api);
  }
}
