package com.braradex.app.device.vm

/**
 * Same reset as HzStopLoadingA, clearing only the loading flag.
 */
internal object HzStopLoadingB : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(isLoading = false)
    }
}
