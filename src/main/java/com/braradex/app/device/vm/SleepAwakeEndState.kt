/*
 * Reducer that clears only the loading flag of the settings state.
 */
package com.braradex.app.device.vm

internal object SleepAwakeEndState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState = state.copy(isLoading = false)
}
