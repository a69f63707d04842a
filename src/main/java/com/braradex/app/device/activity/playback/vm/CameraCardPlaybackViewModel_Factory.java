/*
 * Builds a CameraCardPlaybackViewModel by pairing a playback state given by the caller with a
 * Context taken from a provider, and the Impl class forwards its create calls to get here.
 */
package com.braradex.app.device.activity.playback.vm;

import android.content.Context;

import javax.inject.Provider;

public final class CameraCardPlaybackViewModel_Factory {
  private final Provider<Context> contextProvider;

  public CameraCardPlaybackViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public CameraCardPlaybackViewModel get(CameraCardPlaybackState state) {
    // The Context is fetched when the view model is built, not when the factory is constructed.
    return newInstance(state, contextProvider.get());
  }

  public static CameraCardPlaybackViewModel_Factory create(Provider<Context> contextProvider) {
    return new CameraCardPlaybackViewModel_Factory(contextProvider);
  }

  public static CameraCardPlaybackViewModel newInstance(CameraCardPlaybackState state,
      Context context) {
    return new CameraCardPlaybackViewModel(state, context);
  }
}
