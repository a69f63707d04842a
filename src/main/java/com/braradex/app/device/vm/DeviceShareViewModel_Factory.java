/*
 * Builds DeviceShareViewModel instances from a caller-given DeviceShareState plus three sharing
 * use cases, a CustomAccountRepository and a Context, all held as providers. create or the
 * constructor stores the providers. get resolves each in order and passes the values, with the
 * state, to newInstance, which calls the DeviceShareViewModel constructor directly. newInstance
 * also serves callers that already hold every dependency.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.DeviceSharingQueryUseCase;
import com.braradex.app.device.domain.DeviceSharingRemoveAccountUseCase;
import com.braradex.app.device.domain.DeviceSharingToAccountUseCase;
import com.braradex.core.data.repository.CustomAccountRepository;

import javax.inject.Provider;

public final class DeviceShareViewModel_Factory {
  private final Provider<DeviceSharingQueryUseCase> sharingQueryUseCaseProvider;

  private final Provider<DeviceSharingToAccountUseCase> sharingToAccountUseCaseProvider;

  private final Provider<DeviceSharingRemoveAccountUseCase> sharingRemoveAccountUseCaseProvider;

  /**
   * Supplies the account repository passed fifth to the view model constructor.
   */
  private final Provider<CustomAccountRepository> customAccountRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the five providers unresolved. Lookups happen per get call, so dependencies that are not
   * yet available are only needed once a view model is built.
   */
  public DeviceShareViewModel_Factory(
      Provider<DeviceSharingQueryUseCase> sharingQueryUseCaseProvider,
      Provider<DeviceSharingToAccountUseCase> sharingToAccountUseCaseProvider,
      Provider<DeviceSharingRemoveAccountUseCase> sharingRemoveAccountUseCaseProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.sharingQueryUseCaseProvider = sharingQueryUseCaseProvider;
    this.sharingToAccountUseCaseProvider = sharingToAccountUseCaseProvider;
    this.sharingRemoveAccountUseCaseProvider = sharingRemoveAccountUseCaseProvider;
    this.customAccountRepositoryProvider = customAccountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls each provider's get once per invocation in constructor order. A fresh or shared instance
   * for each dependency follows from how that provider is bound.
   */
  public DeviceShareViewModel get(DeviceShareState state) {
    return newInstance(state, sharingQueryUseCaseProvider.get(), sharingToAccountUseCaseProvider.get(), sharingRemoveAccountUseCaseProvider.get(), customAccountRepositoryProvider.get(), contextProvider.get());
  }

  public static DeviceShareViewModel_Factory create(
      Provider<DeviceSharingQueryUseCase> sharingQueryUseCaseProvider,
      Provider<DeviceSharingToAccountUseCase> sharingToAccountUseCaseProvider,
      Provider<DeviceSharingRemoveAccountUseCase> sharingRemoveAccountUseCaseProvider,
      Provider<CustomAccountRepository> customAccountRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DeviceShareViewModel_Factory(sharingQueryUseCaseProvider, sharingToAccountUseCaseProvider, sharingRemoveAccountUseCaseProvider, customAccountRepositoryProvider, contextProvider);
  }

  /**
   * Parameter order mirrors the DeviceShareViewModel constructor. Adding a dependency requires a
   * matching field, constructor and create parameter, and get argument in the same position.
   */
  public static DeviceShareViewModel newInstance(DeviceShareState state,
      DeviceSharingQueryUseCase sharingQueryUseCase,
      DeviceSharingToAccountUseCase sharingToAccountUseCase,
      DeviceSharingRemoveAccountUseCase sharingRemoveAccountUseCase,
      CustomAccountRepository customAccountRepository, Context context) {
    return new DeviceShareViewModel(state, sharingQueryUseCase, sharingToAccountUseCase, sharingRemoveAccountUseCase, customAccountRepository, context);
  }
}
