/*
 * Reducer that ends loading with isLoading false; nothing else in state changes.
 */
package com.braradex.app.device.vm

internal object HzUpdateFailed : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState = state.copy(isLoading = false)
}
