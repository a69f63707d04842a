/*
 * Builds MotionDetectionViewModel objects from a state passed in at call time plus a DaoWrapper
 * taken from an injected Provider. The static create wraps the provider, get fetches the
 * dependency, and newInstance runs the constructor.
 */
package com.braradex.app.device.vm;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

public final class MotionDetectionViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  public MotionDetectionViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
  }

  public MotionDetectionViewModel get(MotionDetectionState state) {
    // The DaoWrapper is requested from the provider anew on each call, just before construction.
    return newInstance(state, daoWrapperProvider.get());
  }

  public static MotionDetectionViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider) {
    return new MotionDetectionViewModel_Factory(daoWrapperProvider);
  }

  public static MotionDetectionViewModel newInstance(MotionDetectionState state,
      DaoWrapper daoWrapper) {
    return new MotionDetectionViewModel(state, daoWrapper);
  }
}
