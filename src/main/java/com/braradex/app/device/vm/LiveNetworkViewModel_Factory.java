/*
 * Builds LiveNetworkViewModel instances from a caller-given LiveNetworkState, a
 * CoroutineDispatcher and a NetworkSpeedUseCase. The dispatcher and use case sit in providers,
 * which get resolves on every call and forwards, with the state, to newInstance and then the view
 * model constructor.
 */
package com.braradex.app.device.vm;

import com.braradex.app.device.domain.NetworkSpeedUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LiveNetworkViewModel_Factory {
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<NetworkSpeedUseCase> networkSpeedUseCaseProvider;

  public LiveNetworkViewModel_Factory(Provider<CoroutineDispatcher> ioProvider,
      Provider<NetworkSpeedUseCase> networkSpeedUseCaseProvider) {
    this.ioProvider = ioProvider;
    this.networkSpeedUseCaseProvider = networkSpeedUseCaseProvider;
  }

  public LiveNetworkViewModel get(LiveNetworkState state) {
    // The dispatcher comes first and the use case second, as the constructor expects. Each is
    // fetched anew per call, so sharing depends on the provider bindings.
    return newInstance(state, ioProvider.get(), networkSpeedUseCaseProvider.get());
  }

  public static LiveNetworkViewModel_Factory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<NetworkSpeedUseCase> networkSpeedUseCaseProvider) {
    return new LiveNetworkViewModel_Factory(ioProvider, networkSpeedUseCaseProvider);
  }

  public static LiveNetworkViewModel newInstance(LiveNetworkState state, CoroutineDispatcher io,
      NetworkSpeedUseCase networkSpeedUseCase) {
    return new LiveNetworkViewModel(state, io, networkSpeedUseCase);
  }
}
