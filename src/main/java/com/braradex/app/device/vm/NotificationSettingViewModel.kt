/*
 * Handles both actions on one path: mark loading, send the update if there is one, then always
 * query the cloud and store what comes back. A failed query keeps the previous configuration, so
 * once one answer has arrived the screen never falls back to null.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.domain.QueryPushSwitchUseCase
import com.braradex.app.device.domain.UpdatePushSwitchUseCase
import com.braradex.core.common.platform.EmptyViewEvent
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.result.LatteResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

/**
 * Push notification settings of one device, kept by the cloud.
 */
class NotificationSettingViewModel @AssistedInject constructor(
    @Assisted initialState: NotificationSettingState,
    private val queryPushSwitchUseCase: QueryPushSwitchUseCase,
    private val updatePushSwitchUseCase: UpdatePushSwitchUseCase,
) : LatteViewModel<NotificationSettingState, NotificationSettingAction, EmptyViewEvent>(initialState) {

    override fun handle(action: NotificationSettingAction) {
        // Each action gets its own coroutine, so two quick actions can overlap and whichever
        // setState lands last decides isLoading and configure.
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            if (action is NotificationSettingAction.Update) {
                // The update's own result is not looked at; only the read-back below reaches the
                // state.
                updatePushSwitchUseCase(action.deviceId, action.configure)
            }
            // After an update the configuration is read back, so a refused change puts the
            // switches back to what the cloud holds.
            val deviceId = when (action) {
                is NotificationSettingAction.Query -> action.deviceId
                is NotificationSettingAction.Update -> action.deviceId
            }
            val result = queryPushSwitchUseCase(deviceId)
            // A non-Success result keeps the current configure, and isLoading is cleared in both
            // cases.
            setState { copy(isLoading = false, configure = (result as? LatteResult.Success)?.data ?: configure) }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NotificationSettingViewModel, NotificationSettingState> {
        override fun create(state: NotificationSettingState): NotificationSettingViewModel
    }

    companion object :
        MavericksViewModelFactory<NotificationSettingViewModel, NotificationSettingState> by HiltMavericksViewModelFactory(
            NotificationSettingViewModel::class.java
        )
}
