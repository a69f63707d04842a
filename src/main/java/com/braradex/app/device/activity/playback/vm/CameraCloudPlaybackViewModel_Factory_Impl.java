/*
 * Adapts the cloud view model factory to the CameraCloudPlaybackViewModel.Factory interface,
 * forwarding each playback state unchanged to the delegate's get.
 */
package com.braradex.app.device.activity.playback.vm;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CameraCloudPlaybackViewModel_Factory_Impl implements CameraCloudPlaybackViewModel.Factory {
  private final CameraCloudPlaybackViewModel_Factory delegateFactory;

  CameraCloudPlaybackViewModel_Factory_Impl(
      CameraCloudPlaybackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CameraCloudPlaybackViewModel create(CameraCloudPlaybackState playbackState) {
    return delegateFactory.get(playbackState);
  }

  public static Provider<CameraCloudPlaybackViewModel.Factory> create(
      CameraCloudPlaybackViewModel_Factory delegateFactory) {
    // InstanceFactory wraps a single Impl object, so every get on the returned Provider yields
    // that same factory instance.
    return InstanceFactory.create(new CameraCloudPlaybackViewModel_Factory_Impl(delegateFactory));
  }
}
