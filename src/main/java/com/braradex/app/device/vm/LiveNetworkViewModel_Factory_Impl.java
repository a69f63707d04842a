/*
 * Adapts a LiveNetworkViewModel_Factory to the LiveNetworkViewModel.Factory interface, so callers
 * pass only a LiveNetworkState and the delegate supplies the dispatcher and use case.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LiveNetworkViewModel_Factory_Impl implements LiveNetworkViewModel.Factory {
  private final LiveNetworkViewModel_Factory delegateFactory;

  LiveNetworkViewModel_Factory_Impl(LiveNetworkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveNetworkViewModel create(LiveNetworkState state) {
    return delegateFactory.get(state);
  }

  public static Provider<LiveNetworkViewModel.Factory> create(
      LiveNetworkViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new LiveNetworkViewModel_Factory_Impl(delegateFactory));
  }
}
