/*
 * Creates a CameraCloudPlaybackViewModel from a playback state supplied per call plus four
 * injected dependencies: a Context, a message-category query use case, a device value-service use
 * case and a coroutine dispatcher. The constructor only stores providers, and get resolves one
 * value from each provider for every view model it builds. It then hands them to newInstance in a
 * fixed order.
 */
package com.braradex.app.device.activity.playback.vm;

import android.content.Context;

import com.braradex.app.device.domain.ValueServiceOfDeviceUseCase;
import com.braradex.app.message.domain.QueryMessageCategoryUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CameraCloudPlaybackViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider;

  private final Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider;

  /**
   * Supplies the dispatcher that becomes the view model's io argument.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public CameraCloudPlaybackViewModel_Factory(Provider<Context> contextProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.contextProvider = contextProvider;
    this.queryMessageCategoryUseCaseProvider = queryMessageCategoryUseCaseProvider;
    this.valueServiceOfDeviceUseCaseProvider = valueServiceOfDeviceUseCaseProvider;
    this.ioProvider = ioProvider;
  }

  public CameraCloudPlaybackViewModel get(CameraCloudPlaybackState playbackState) {
    // The argument order must match newInstance: state, context, message-category use case,
    // value-service use case, dispatcher. Each provider is queried again on every call, so two
    // view models share a dependency only if its provider returns the same object.
    return newInstance(playbackState, contextProvider.get(), queryMessageCategoryUseCaseProvider.get(), valueServiceOfDeviceUseCaseProvider.get(), ioProvider.get());
  }

  public static CameraCloudPlaybackViewModel_Factory create(Provider<Context> contextProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new CameraCloudPlaybackViewModel_Factory(contextProvider, queryMessageCategoryUseCaseProvider, valueServiceOfDeviceUseCaseProvider, ioProvider);
  }

  /**
   * Because this method is static, a CameraCloudPlaybackViewModel can be built from dependencies
   * passed in directly, with no providers involved.
   */
  public static CameraCloudPlaybackViewModel newInstance(CameraCloudPlaybackState playbackState,
      Context context, QueryMessageCategoryUseCase queryMessageCategoryUseCase,
      ValueServiceOfDeviceUseCase valueServiceOfDeviceUseCase, CoroutineDispatcher io) {
    return new CameraCloudPlaybackViewModel(playbackState, context, queryMessageCategoryUseCase, valueServiceOfDeviceUseCase, io);
  }
}
