/*
 * Creates a CameraPlaybackViewModel from a playback state supplied per call plus a Context, a
 * DaoWrapper, a device online-status use case and a coroutine dispatcher, all taken from
 * providers. The constructor only keeps the providers, so no dependency is resolved until get
 * runs. get then pulls one value from each provider and passes them to newInstance in a fixed
 * order.
 */
package com.braradex.app.device.activity.playback.vm;

import android.content.Context;

import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase;
import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CameraPlaybackViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  /**
   * The field's name differs from the DeviceOnceOnlineStatusUseCase type it provides, and it feeds
   * newInstance's deviceOnlineStatusUseCase argument.
   */
  private final Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  public CameraPlaybackViewModel_Factory(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.contextProvider = contextProvider;
    this.daoWrapperProvider = daoWrapperProvider;
    this.deviceOnlineStatusUseCaseProvider = deviceOnlineStatusUseCaseProvider;
    this.ioProvider = ioProvider;
  }

  public CameraPlaybackViewModel get(CameraPlaybackState playbackState) {
    // Every call fetches fresh values from all four providers. Sharing between view models
    // therefore depends entirely on each provider's scoping.
    return newInstance(playbackState, contextProvider.get(), daoWrapperProvider.get(), deviceOnlineStatusUseCaseProvider.get(), ioProvider.get());
  }

  public static CameraPlaybackViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DaoWrapper> daoWrapperProvider,
      Provider<DeviceOnceOnlineStatusUseCase> deviceOnlineStatusUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new CameraPlaybackViewModel_Factory(contextProvider, daoWrapperProvider, deviceOnlineStatusUseCaseProvider, ioProvider);
  }

  /**
   * Being static, this lets callers build the view model directly from dependencies already in
   * hand. Its parameter order is the order get relies on.
   */
  public static CameraPlaybackViewModel newInstance(CameraPlaybackState playbackState,
      Context context, DaoWrapper daoWrapper, DeviceOnceOnlineStatusUseCase deviceOnlineStatusUseCase,
      CoroutineDispatcher io) {
    return new CameraPlaybackViewModel(playbackState, context, daoWrapper, deviceOnlineStatusUseCase, io);
  }
}
