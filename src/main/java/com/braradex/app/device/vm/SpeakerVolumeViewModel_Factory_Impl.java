/*
 * Implements SpeakerVolumeViewModel.Factory as a thin adapter, where create(state) calls the
 * delegate SpeakerVolumeViewModel_Factory's get. The static create wraps one adapter in a Dagger
 * InstanceFactory, which returns that same object on each request.
 */
package com.braradex.app.device.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SpeakerVolumeViewModel_Factory_Impl implements SpeakerVolumeViewModel.Factory {
  private final SpeakerVolumeViewModel_Factory delegateFactory;

  SpeakerVolumeViewModel_Factory_Impl(SpeakerVolumeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SpeakerVolumeViewModel create(SpeakerVolumeState state) {
    return delegateFactory.get(state);
  }

  public static Provider<SpeakerVolumeViewModel.Factory> create(
      SpeakerVolumeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SpeakerVolumeViewModel_Factory_Impl(delegateFactory));
  }
}
