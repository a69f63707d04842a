/*
 * Reducer that carries one sleep awake time and, when applied, stores it and clears loading in one
 * step.
 */
package com.braradex.app.device.vm

internal class SleepAwakeTimeState(private val sleepAwakeTime: Int) :
    (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false, sleepAwakeTime = sleepAwakeTime)
}
