/*
 * Lets callers obtain an AlertMessageListViewModel through the view model's Factory interface by
 * passing only the initial state; the delegate factory resolves the four other dependencies.
 */
package com.braradex.app.message.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AlertMessageListViewModel_Factory_Impl implements AlertMessageListViewModel.Factory {
  private final AlertMessageListViewModel_Factory delegateFactory;

  AlertMessageListViewModel_Factory_Impl(AlertMessageListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AlertMessageListViewModel create(AlertMessageListState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * The InstanceFactory returns the same adapter from every get, and that adapter still builds a
   * new view model on each create.
   */
  public static Provider<AlertMessageListViewModel.Factory> create(
      AlertMessageListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AlertMessageListViewModel_Factory_Impl(delegateFactory));
  }
}
