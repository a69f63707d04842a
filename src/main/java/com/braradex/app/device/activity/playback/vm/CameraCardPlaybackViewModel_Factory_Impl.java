/*
 * Adapts the delegate factory to the CameraCardPlaybackViewModel.Factory interface by passing each
 * playback state straight to its get method.
 */
package com.braradex.app.device.activity.playback.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CameraCardPlaybackViewModel_Factory_Impl implements CameraCardPlaybackViewModel.Factory {
  private final CameraCardPlaybackViewModel_Factory delegateFactory;

  CameraCardPlaybackViewModel_Factory_Impl(CameraCardPlaybackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CameraCardPlaybackViewModel create(CameraCardPlaybackState playState) {
    return delegateFactory.get(playState);
  }

  public static Provider<CameraCardPlaybackViewModel.Factory> create(
      CameraCardPlaybackViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one Impl object, so every call on the returned Provider hands back
    // that same factory.
    return InstanceFactory.create(new CameraCardPlaybackViewModel_Factory_Impl(delegateFactory));
  }
}
