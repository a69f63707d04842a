/*
 * Turns name-screen actions into state changes and one-off events. A rename sets isLoading, calls
 * DeviceRename.require, and in its callback clears isLoading before posting either a success event
 * or a failure toast event. The button-enable action only copies its flag into state. The factory
 * interface and the companion let Mavericks build the view model through Hilt, passing in the
 * initial state.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.core.common.platform.LatteViewModel
import com.brirolin.core.device.manage.DeviceRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class NameConfigureViewModel @AssistedInject constructor(@Assisted initialState: NameConfigureState) :
    LatteViewModel<NameConfigureState, NameConfigureAction, NameConfigureEvent>(initialState) {

    override fun handle(action: NameConfigureAction) {
        when (action) {
            is NameConfigureAction.SetNameAction -> setDeviceName(action.deviceId, action.name)
            is NameConfigureAction.UpdateBtnEnable -> setState {
                copy(btnEnabled = action.isEnabled)
            }
        }
    }

    /**
     * 设置设备名称
     */
    private fun setDeviceName(deviceId: String, name: String) {
        // Loading is set to true before the request is sent, so the state reports it as pending.
        // The callback clears the flag whether the rename succeeds or fails.
        setState { copy(isLoading = true) }
        DeviceRename.require(deviceId, name) {
            setState { copy(isLoading = false) }
            _viewEvents.post(
                if (it.success)
                    NameConfigureEvent.SetSuccessEvent
                else
                    NameConfigureEvent.ToastMessageEvent("设置失败")
            )
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NameConfigureViewModel, NameConfigureState> {
        override fun create(initialState: NameConfigureState): NameConfigureViewModel
    }

    companion object :
        MavericksViewModelFactory<NameConfigureViewModel, NameConfigureState> by HiltMavericksViewModelFactory(
            NameConfigureViewModel::class.java
        )

}
