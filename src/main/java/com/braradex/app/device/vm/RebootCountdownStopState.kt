/*
 * Reducer that turns off the reboot countdown flag and keeps the stored time count.
 */
package com.braradex.app.device.vm

internal object RebootCountdownStopState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(isRebootCountingDown = false)
    }
}
