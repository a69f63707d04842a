/*
 * Stateless singleton reducer that only sets isLoading to true.
 */
package com.braradex.app.device.vm

object QuitShareConfirmedState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = true)
}
