/*
 * Adapts AlertMessageDetailViewModel_Factory to the view model's own Factory interface, so callers
 * pass only the initial state and the delegate fills in the rest.
 */
package com.braradex.app.message.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AlertMessageDetailViewModel_Factory_Impl implements AlertMessageDetailViewModel.Factory {
  private final AlertMessageDetailViewModel_Factory delegateFactory;

  AlertMessageDetailViewModel_Factory_Impl(AlertMessageDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AlertMessageDetailViewModel create(AlertMessageDetailState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same object.
   */
  public static Provider<AlertMessageDetailViewModel.Factory> create(
      AlertMessageDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AlertMessageDetailViewModel_Factory_Impl(delegateFactory));
  }
}
