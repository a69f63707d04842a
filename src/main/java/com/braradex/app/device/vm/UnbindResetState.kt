/*
 * Reducer that sets loading to false and leaves every other settings field as it was.
 */
package com.braradex.app.device.vm

internal object UnbindResetState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = false)
    }
}
