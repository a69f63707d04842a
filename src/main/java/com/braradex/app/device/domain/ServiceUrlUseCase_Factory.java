/*
 * Creates ServiceUrlUseCase objects backed by a TGServiceRepository. Each create() call returns a
 * new factory holding the repository Provider, and get() resolves that Provider before calling
 * newInstance().
 */
package com.braradex.app.device.domain;

import com.braradex.core.data.repository.TGServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceUrlUseCase_Factory implements Factory<ServiceUrlUseCase> {
  /**
   * Kept in place of a repository, so the repository is obtained only when a use case is
   * requested.
   */
  private final Provider<TGServiceRepository> repositoryProvider;

  public ServiceUrlUseCase_Factory(Provider<TGServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceUrlUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ServiceUrlUseCase_Factory create(
      Provider<TGServiceRepository> repositoryProvider) {
    return new ServiceUrlUseCase_Factory(repositoryProvider);
  }

  public static ServiceUrlUseCase newInstance(TGServiceRepository repository) {
    return new ServiceUrlUseCase(repository);
  }
}
