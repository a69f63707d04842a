/*
 * Reducer that only clears isLoading and keeps every other state field.
 */
package com.braradex.app.device.vm

class HandleClearState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false)
}
