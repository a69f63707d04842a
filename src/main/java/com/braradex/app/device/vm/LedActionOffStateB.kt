/*
 * Does the same as the A variant: isLoading is cleared and led is set opposite to action.on, so
 * on=true gives false.
 */
package com.braradex.app.device.vm

class LedActionOffStateB(private val action: DeviceSettingsActions.LedUpdateAction) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false, led = !action.on)
}
