/*
 * Produces NightVisionViewModel objects from a call-time state plus two injected dependencies, a
 * DaoWrapper and an Android Context, each held as a Provider. The static create builds the factory
 * from the providers. get resolves both and hands them to newInstance, which calls the
 * constructor.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class NightVisionViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  private final Provider<Context> contextProvider;

  public NightVisionViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
    this.contextProvider = contextProvider;
  }

  public NightVisionViewModel get(NightVisionState state) {
    // Arguments follow the constructor's order: state, then DaoWrapper, then Context, with both
    // providers resolved on each call.
    return newInstance(state, daoWrapperProvider.get(), contextProvider.get());
  }

  public static NightVisionViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider,
      Provider<Context> contextProvider) {
    return new NightVisionViewModel_Factory(daoWrapperProvider, contextProvider);
  }

  public static NightVisionViewModel newInstance(NightVisionState state, DaoWrapper daoWrapper,
      Context context) {
    return new NightVisionViewModel(state, daoWrapper, context);
  }
}
