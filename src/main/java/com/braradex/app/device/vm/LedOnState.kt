/*
 * Reducer that only sets isLoading to true, marking an operation in progress.
 */
package com.braradex.app.device.vm

/**
 * 运行中状态
 */
class LedOnState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = true)
}
