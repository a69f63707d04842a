/*
 * Reducer that only clears isOperationRunning and leaves isLoading and everything else untouched.
 */
package com.braradex.app.device.vm

class HandleResetState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isOperationRunning = false)

}
