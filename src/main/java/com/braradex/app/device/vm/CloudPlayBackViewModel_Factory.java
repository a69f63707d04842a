/*
 * Builds a CloudPlayBackViewModel from a caller-supplied state plus five dependencies: a Context,
 * use cases for cloud storage playback queries, device value services and message categories, and
 * a coroutine dispatcher. The constructor only stores providers; get resolves all five on each
 * call in the order newInstance expects, and newInstance invokes the view model constructor
 * directly. create is the static entry point wiring code uses to build the factory itself.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.device.domain.CloudStoragePlaybackQueryUseCase;
import com.braradex.app.device.domain.ValueServiceOfDeviceUseCase;
import com.braradex.app.message.domain.QueryMessageCategoryUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CloudPlayBackViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CloudStoragePlaybackQueryUseCase> cloudStoragePlaybackQueryUseCaseProvider;

  private final Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider;

  private final Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider;

  /**
   * Feeds the dispatcher passed as the view model's last constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public CloudPlayBackViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudStoragePlaybackQueryUseCase> cloudStoragePlaybackQueryUseCaseProvider,
      Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.contextProvider = contextProvider;
    this.cloudStoragePlaybackQueryUseCaseProvider = cloudStoragePlaybackQueryUseCaseProvider;
    this.valueServiceOfDeviceUseCaseProvider = valueServiceOfDeviceUseCaseProvider;
    this.queryMessageCategoryUseCaseProvider = queryMessageCategoryUseCaseProvider;
    this.ioProvider = ioProvider;
  }

  public CloudPlayBackViewModel get(CloudPlayBackState state) {
    // Each get resolves all five providers once, so building one view model costs five lookups;
    // scoped bindings return shared objects while unscoped ones build fresh ones per call.
    return newInstance(state, contextProvider.get(), cloudStoragePlaybackQueryUseCaseProvider.get(), valueServiceOfDeviceUseCaseProvider.get(), queryMessageCategoryUseCaseProvider.get(), ioProvider.get());
  }

  public static CloudPlayBackViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudStoragePlaybackQueryUseCase> cloudStoragePlaybackQueryUseCaseProvider,
      Provider<ValueServiceOfDeviceUseCase> valueServiceOfDeviceUseCaseProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new CloudPlayBackViewModel_Factory(contextProvider, cloudStoragePlaybackQueryUseCaseProvider, valueServiceOfDeviceUseCaseProvider, queryMessageCategoryUseCaseProvider, ioProvider);
  }

  /**
   * Here the dispatcher comes last, unlike CardPlayBackViewModel where it follows the context;
   * swapping any two of the three use cases would not compile since their types differ.
   */
  public static CloudPlayBackViewModel newInstance(CloudPlayBackState state, Context context,
      CloudStoragePlaybackQueryUseCase cloudStoragePlaybackQueryUseCase,
      ValueServiceOfDeviceUseCase valueServiceOfDeviceUseCase,
      QueryMessageCategoryUseCase queryMessageCategoryUseCase, CoroutineDispatcher io) {
    return new CloudPlayBackViewModel(state, context, cloudStoragePlaybackQueryUseCase, valueServiceOfDeviceUseCase, queryMessageCategoryUseCase, io);
  }
}
