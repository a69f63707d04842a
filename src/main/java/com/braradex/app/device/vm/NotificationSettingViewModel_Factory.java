/*
 * Creates NotificationSettingViewModel objects from a call-time state and two injected use cases,
 * one that queries push switches and one that updates them. The constructor and the static create
 * only store the two providers. get resolves both and passes them with the state to newInstance,
 * which invokes the view model constructor.
 */
package com.braradex.app.device.vm;

import com.braradex.app.device.domain.QueryPushSwitchUseCase;
import com.braradex.app.device.domain.UpdatePushSwitchUseCase;

import javax.inject.Provider;

public final class NotificationSettingViewModel_Factory {
  private final Provider<QueryPushSwitchUseCase> queryPushSwitchUseCaseProvider;

  private final Provider<UpdatePushSwitchUseCase> updatePushSwitchUseCaseProvider;

  public NotificationSettingViewModel_Factory(
      Provider<QueryPushSwitchUseCase> queryPushSwitchUseCaseProvider,
      Provider<UpdatePushSwitchUseCase> updatePushSwitchUseCaseProvider) {
    this.queryPushSwitchUseCaseProvider = queryPushSwitchUseCaseProvider;
    this.updatePushSwitchUseCaseProvider = updatePushSwitchUseCaseProvider;
  }

  public NotificationSettingViewModel get(NotificationSettingState state) {
    // The query use case is resolved before the update use case, and both follow the state in the
    // order newInstance expects. Because the two parameter types differ, swapping them would not
    // compile.
    return newInstance(state, queryPushSwitchUseCaseProvider.get(), updatePushSwitchUseCaseProvider.get());
  }

  public static NotificationSettingViewModel_Factory create(
      Provider<QueryPushSwitchUseCase> queryPushSwitchUseCaseProvider,
      Provider<UpdatePushSwitchUseCase> updatePushSwitchUseCaseProvider) {
    return new NotificationSettingViewModel_Factory(queryPushSwitchUseCaseProvider, updatePushSwitchUseCaseProvider);
  }

  public static NotificationSettingViewModel newInstance(NotificationSettingState state,
      QueryPushSwitchUseCase queryPushSwitchUseCase,
      UpdatePushSwitchUseCase updatePushSwitchUseCase) {
    return new NotificationSettingViewModel(state, queryPushSwitchUseCase, updatePushSwitchUseCase);
  }
}
