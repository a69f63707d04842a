package com.braradex.app.device.vm

/**
 * Turns off the countdown flag only; rebootTimeCount keeps its last value.
 */
internal object RebootCountdownStopState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(setState: DeviceSettingsState): DeviceSettingsState {
        return setState.copy(isRebootCountingDown = false)
    }
}
