/*
 * Reducer that clears loading and rebooting and starts the reboot countdown in a single copy.
 */
package com.braradex.app.device.vm

internal object RebootPendingState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isLoading = false, isRebooting = false, isRebootCountingDown = true)
    }
}
