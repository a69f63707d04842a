/*
 * Adapts MotionDetectionViewModel_Factory to the MotionDetectionViewModel.Factory interface, where
 * create(state) forwards to the delegate's get. The static create wraps one adapter in a Dagger
 * InstanceFactory so it can be injected wherever a Provider of that interface is needed.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MotionDetectionViewModel_Factory_Impl implements MotionDetectionViewModel.Factory {
  private final MotionDetectionViewModel_Factory delegateFactory;

  MotionDetectionViewModel_Factory_Impl(MotionDetectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MotionDetectionViewModel create(MotionDetectionState state) {
    return delegateFactory.get(state);
  }

  public static Provider<MotionDetectionViewModel.Factory> create(
      MotionDetectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MotionDetectionViewModel_Factory_Impl(delegateFactory));
  }
}
