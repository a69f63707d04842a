/*
 * Used as a state reducer; copy keeps every other DeviceInfoState field exactly as it was.
 */
package com.braradex.app.device.vm

/**
 * Clears the shared loading flag without touching the frequency value.
 */
internal object HzStopLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(isLoading = false)
    }
}
