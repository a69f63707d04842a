/*
 * Reducer that sets only the loading flag of the settings state.
 */
package com.braradex.app.device.vm

internal object SleepAwakeStartState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState = state.copy(isLoading = true)
}
