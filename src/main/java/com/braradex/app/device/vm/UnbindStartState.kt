/*
 * Stateless reducer that sets only the loading flag of the settings state to true.
 */
package com.braradex.app.device.vm

internal object UnbindStartState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = true)
    }
}
