/*
 * Adapts CloudPlayBackViewModel_Factory to the CloudPlayBackViewModel.Factory interface, passing
 * each create call's state straight to the delegate's get.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CloudPlayBackViewModel_Factory_Impl implements CloudPlayBackViewModel.Factory {
  private final CloudPlayBackViewModel_Factory delegateFactory;

  CloudPlayBackViewModel_Factory_Impl(CloudPlayBackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CloudPlayBackViewModel create(CloudPlayBackState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CloudPlayBackViewModel.Factory> create(
      CloudPlayBackViewModel_Factory delegateFactory) {
    // InstanceFactory wraps the single Impl object so the returned provider always yields that
    // same adapter instance.
    return InstanceFactory.create(new CloudPlayBackViewModel_Factory_Impl(delegateFactory));
  }
}
