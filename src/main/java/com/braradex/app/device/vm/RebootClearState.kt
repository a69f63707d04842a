/*
 * Stateless reducer that clears only the loading flag of the settings state.
 */
package com.braradex.app.device.vm

internal object RebootClearState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = false)
    }
}
