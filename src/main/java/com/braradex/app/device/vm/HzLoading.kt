/*
 * State reducer that sets isLoading to true and changes nothing else in the state.
 */
package com.braradex.app.device.vm

internal object HzLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(
            isLoading = true,
        )
    }
}
