/*
 * Reducer that sets isLoading to false and keeps every other field.
 */
package com.braradex.app.device.vm

internal object HzUpdateDone : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState = state.copy(isLoading = false)
}
