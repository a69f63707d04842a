/*
 * Stateless reducer that sets only the loading flag and leaves all other settings unchanged.
 */
package com.braradex.app.device.vm

internal object RebootStartState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = true)
    }
}
