/*
 * Stateless singleton reducer that only sets isLoading to true, the same as the confirmed variant.
 */
package com.braradex.app.device.vm

object QuitShareState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = true)
}
