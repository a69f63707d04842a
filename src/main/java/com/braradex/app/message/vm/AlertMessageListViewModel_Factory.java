/*
 * Builds AlertMessageListViewModel objects from an AlertMessageListState supplied by the caller
 * and four provided dependencies: a DeviceGlobalManager, the category and by-date message query
 * use cases, and a Context. The constructor and the static create only store the four providers,
 * and nothing is fetched until get runs. get then reads each provider once, in field order, and
 * passes the results with the state to newInstance, which calls the view model constructor
 * directly.
 */
package com.braradex.app.message.vm;

import android.content.Context;

import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.app.message.domain.QueryMessageByDateUseCase;
import com.braradex.app.message.domain.QueryMessageCategoryUseCase;

import javax.inject.Provider;

public final class AlertMessageListViewModel_Factory {
  private final Provider<DeviceGlobalManager> deviceGlobalManagerProvider;

  private final Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider;

  private final Provider<QueryMessageByDateUseCase> queryMessageByDateUseCaseProvider;

  private final Provider<Context> contextProvider;

  public AlertMessageListViewModel_Factory(
      Provider<DeviceGlobalManager> deviceGlobalManagerProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<QueryMessageByDateUseCase> queryMessageByDateUseCaseProvider,
      Provider<Context> contextProvider) {
    this.deviceGlobalManagerProvider = deviceGlobalManagerProvider;
    this.queryMessageCategoryUseCaseProvider = queryMessageCategoryUseCaseProvider;
    this.queryMessageByDateUseCaseProvider = queryMessageByDateUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments are positional, so the order of the four provider reads must match the parameters of
   * newInstance and of the view model constructor.
   */
  public AlertMessageListViewModel get(AlertMessageListState initialState) {
    return newInstance(initialState, deviceGlobalManagerProvider.get(), queryMessageCategoryUseCaseProvider.get(), queryMessageByDateUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the providers and reads none of them, so building this factory creates no
   * dependencies.
   */
  public static AlertMessageListViewModel_Factory create(
      Provider<DeviceGlobalManager> deviceGlobalManagerProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider,
      Provider<QueryMessageByDateUseCase> queryMessageByDateUseCaseProvider,
      Provider<Context> contextProvider) {
    return new AlertMessageListViewModel_Factory(deviceGlobalManagerProvider, queryMessageCategoryUseCaseProvider, queryMessageByDateUseCaseProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without any providers.
   */
  public static AlertMessageListViewModel newInstance(AlertMessageListState initialState,
      DeviceGlobalManager deviceGlobalManager, QueryMessageCategoryUseCase queryMessageCategoryUseCase,
      QueryMessageByDateUseCase queryMessageByDateUseCase, Context context) {
    return new AlertMessageListViewModel(initialState, deviceGlobalManager, queryMessageCategoryUseCase, queryMessageByDateUseCase, context);
  }
}
