/*
 * Adapts AlarmInsViewModel_Factory to the AlarmInsViewModel.Factory interface, forwarding each
 * create call and its state unchanged to the delegate's get.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AlarmInsViewModel_Factory_Impl implements AlarmInsViewModel.Factory {
  private final AlarmInsViewModel_Factory delegateFactory;

  AlarmInsViewModel_Factory_Impl(AlarmInsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AlarmInsViewModel create(AlarmInsState state) {
    return delegateFactory.get(state);
  }

  public static Provider<AlarmInsViewModel.Factory> create(AlarmInsViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one Impl object, so the returned provider hands back that same
    // instance on every get.
    return InstanceFactory.create(new AlarmInsViewModel_Factory_Impl(delegateFactory));
  }
}
