/*
 * Stateless reducer that clears only the loading flag and copies every other field unchanged.
 */
package com.braradex.app.device.vm

internal object UnbindFinishState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = false)
    }
}
