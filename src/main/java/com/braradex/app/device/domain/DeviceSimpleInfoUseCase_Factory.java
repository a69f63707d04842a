/*
 * Builds DeviceSimpleInfoUseCase objects that each need a TGServiceRepository. Each create() call
 * wraps the repository Provider in a new factory, and get() reads that Provider at call time to
 * construct the use case.
 */
package com.braradex.app.device.domain;

import com.braradex.core.data.repository.TGServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSimpleInfoUseCase_Factory implements Factory<DeviceSimpleInfoUseCase> {
  /**
   * Resolved on every get(), so the Provider decides whether use cases share one repository.
   */
  private final Provider<TGServiceRepository> repositoryProvider;

  public DeviceSimpleInfoUseCase_Factory(Provider<TGServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceSimpleInfoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeviceSimpleInfoUseCase_Factory create(
      Provider<TGServiceRepository> repositoryProvider) {
    return new DeviceSimpleInfoUseCase_Factory(repositoryProvider);
  }

  public static DeviceSimpleInfoUseCase newInstance(TGServiceRepository repository) {
    return new DeviceSimpleInfoUseCase(repository);
  }
}
