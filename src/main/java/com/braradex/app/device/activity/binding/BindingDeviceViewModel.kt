/*
 * Turns a CreateConfigurationAction's ssid and password into a configuration string through
 * DeviceBindingConfiguration.create. On success it stores the string in BindingDeviceState;
 * otherwise it posts a toast event for the screen. Hilt builds instances through the assisted
 * Factory. The companion delegate lets Mavericks create the view model from its initial state.
 */
package com.braradex.app.device.activity.binding

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.core.common.platform.LatteViewModel
import com.brirolin.feature.binding.prepare.DeviceBindingConfiguration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class BindingDeviceViewModel @AssistedInject constructor(
    @Assisted initialState: BindingDeviceState,
    private val context: Context,
) : LatteViewModel<BindingDeviceState, BindingDeviceAction, BindingDeviceEvent>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<BindingDeviceViewModel, BindingDeviceState> {
        override fun create(state: BindingDeviceState): BindingDeviceViewModel
    }

    /**
     * Mavericks looks up this companion when a screen asks for the view model, and it hands
     * creation over to the Hilt factory.
     */
    companion object : MavericksViewModelFactory<BindingDeviceViewModel, BindingDeviceState> by HiltMavericksViewModelFactory(BindingDeviceViewModel::class.java)

    override fun handle(action: BindingDeviceAction) {
        when (action) {
            is BindingDeviceAction.CreateConfigurationAction -> createConfigurationAction(action.ssid, action.password)
        }
    }

    private fun createConfigurationAction(ssid: String, password: String) {
        DeviceBindingConfiguration.create(ssid, password) {
            // Both the success flag and non-empty data are required. A successful result with null
            // or empty data goes to the toast branch instead.
            if (it.success && !it.data.isNullOrEmpty()) {
                setState {
                    copy(
                        bindingConfiguration = it.data!!
                    )
                }
            } else {
                // A null message still posts a toast event, carrying an empty string.
                _viewEvents.post(
                    BindingDeviceEvent.ToastMessageEvent(it.message ?: "")
                )
            }
        }
    }
}
