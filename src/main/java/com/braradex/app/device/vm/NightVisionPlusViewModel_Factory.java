/*
 * Creates NightVisionPlusViewModel objects by combining a state given at call time with a
 * DaoWrapper drawn from an injected Provider. The static create wraps the provider, and
 * newInstance runs the constructor.
 */
package com.braradex.app.device.vm;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class NightVisionPlusViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  public NightVisionPlusViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
  }

  public NightVisionPlusViewModel get(NightVisionPlusState state) {
    // The DaoWrapper is requested from the provider on every get, right before the view model is
    // built.
    return newInstance(state, daoWrapperProvider.get());
  }

  public static NightVisionPlusViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider) {
    return new NightVisionPlusViewModel_Factory(daoWrapperProvider);
  }

  public static NightVisionPlusViewModel newInstance(NightVisionPlusState state,
      DaoWrapper daoWrapper) {
    return new NightVisionPlusViewModel(state, daoWrapper);
  }
}
