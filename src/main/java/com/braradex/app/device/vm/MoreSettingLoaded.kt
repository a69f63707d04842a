/*
 * State reducer that sets isLoading to false and keeps the rest of the state unchanged.
 */
package com.braradex.app.device.vm

internal object MoreSettingLoaded: (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(
            isLoading = false
        )
    }
}
