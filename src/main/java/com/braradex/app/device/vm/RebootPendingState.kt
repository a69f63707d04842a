package com.braradex.app.device.vm

/**
 * Ends the loading phase and switches the state from rebooting to counting down.
 */
internal object RebootPendingState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(setState: DeviceSettingsState): DeviceSettingsState {
        return setState.copy(isLoading = false, isRebooting = false, isRebootCountingDown = true)
    }
}
