/*
 * Exposes the playback view model factory through the CameraPlaybackViewModel.Factory interface by
 * delegating each create call to get.
 */
package com.braradex.app.device.activity.playback.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CameraPlaybackViewModel_Factory_Impl implements CameraPlaybackViewModel.Factory {
  private final CameraPlaybackViewModel_Factory delegateFactory;

  CameraPlaybackViewModel_Factory_Impl(CameraPlaybackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CameraPlaybackViewModel create(CameraPlaybackState playbackState) {
    return delegateFactory.get(playbackState);
  }

  public static Provider<CameraPlaybackViewModel.Factory> create(
      CameraPlaybackViewModel_Factory delegateFactory) {
    // The returned Provider always yields the one Impl instance wrapped here by InstanceFactory.
    return InstanceFactory.create(new CameraPlaybackViewModel_Factory_Impl(delegateFactory));
  }
}
