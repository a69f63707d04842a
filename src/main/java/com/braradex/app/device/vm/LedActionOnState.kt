/*
 * Reducer that ends an LED request by clearing isLoading and storing action.on as led, unchanged.
 */
package com.braradex.app.device.vm

class LedActionOnState(private val action: DeviceSettingsActions.LedUpdateAction) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false, led = action.on)
}
