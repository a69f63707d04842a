/*
 * Reducer that only sets isLoading to true.
 */
package com.braradex.app.device.vm

class QueryAllLoadingState: (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = true)
}
