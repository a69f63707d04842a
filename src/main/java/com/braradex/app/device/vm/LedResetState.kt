/*
 * Reducer that only clears isLoading and keeps the led value as it was.
 */
package com.braradex.app.device.vm

class LedResetState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false)
}
