/*
 * Reducer that ends an LED request by clearing isLoading and storing the inverse of the action's
 * on flag.
 */
package com.braradex.app.device.vm

/**
 * Led 灯光控制处理
 *
 */
class LedActionOffStateA(private val action: DeviceSettingsActions.LedUpdateAction) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = false, led = !action.on)
}
