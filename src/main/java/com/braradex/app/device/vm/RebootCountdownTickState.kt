/*
 * Reducer that holds one reboot time count and writes it into state, so each new count needs a new
 * instance.
 */
package com.braradex.app.device.vm

internal class RebootCountdownTickState(private val rebootTimeCount: Int) :
    (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState {
        return state.copy(rebootTimeCount = rebootTimeCount)
    }
}
