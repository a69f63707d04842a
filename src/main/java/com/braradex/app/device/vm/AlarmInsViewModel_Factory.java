/*
 * Builds an AlarmInsViewModel from a state passed in at call time plus a DaoWrapper and a Context
 * drawn from providers. Because the state is a runtime argument, this class has a get that takes
 * it rather than implementing a no-argument factory.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class AlarmInsViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<Context> contextProvider;

  public AlarmInsViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are resolved on every call, so two view models share a DaoWrapper only if that
   * binding is scoped.
   */
  public AlarmInsViewModel get(AlarmInsState state) {
    return newInstance(state, daoWrapperProvider.get(), contextProvider.get());
  }

  public static AlarmInsViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    return new AlarmInsViewModel_Factory(daoWrapperProvider, contextProvider);
  }

  public static AlarmInsViewModel newInstance(AlarmInsState state, DaoWrapper daoWrapper,
      Context context) {
    return new AlarmInsViewModel(state, daoWrapper, context);
  }
}
