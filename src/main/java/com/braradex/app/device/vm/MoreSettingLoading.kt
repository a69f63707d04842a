/*
 * State reducer that sets isLoading to true, the counterpart of MoreSettingLoaded, with all other
 * fields kept.
 */
package com.braradex.app.device.vm

internal object MoreSettingLoading: (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(
            isLoading = true
        )
    }
}
