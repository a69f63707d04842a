/*
 * Reducer that sets isLoading to true, leaving the rest of state as is.
 */
package com.braradex.app.device.vm

internal object HzUpdating : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState = state.copy(isLoading = true)
}
