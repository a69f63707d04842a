/*
 * Builds AlertMessageDetailViewModel objects from an AlertMessageDetailState supplied by the
 * caller and two provided dependencies, a Context and a DaoWrapper. The providers are stored at
 * construction and read only when get runs, so each view model receives whatever the providers
 * return at that moment.
 */
package com.braradex.app.message.vm;

import android.content.Context;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class AlertMessageDetailViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  public AlertMessageDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    this.contextProvider = contextProvider;
    this.daoWrapperProvider = daoWrapperProvider;
  }

  /**
   * The caller supplies the initial state, and both other arguments are fetched again on every
   * call.
   */
  public AlertMessageDetailViewModel get(AlertMessageDetailState initialState) {
    return newInstance(initialState, contextProvider.get(), daoWrapperProvider.get());
  }

  public static AlertMessageDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider) {
    return new AlertMessageDetailViewModel_Factory(contextProvider, daoWrapperProvider);
  }

  public static AlertMessageDetailViewModel newInstance(AlertMessageDetailState initialState,
      Context context, DaoWrapper daoWrapper) {
    return new AlertMessageDetailViewModel(initialState, context, daoWrapper);
  }
}
