/*
 * State reducer that puts the firmware version into Loading and keeps every other state field as
 * it was.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

internal object FirmwareVersionLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(firmwareVersion = Loading())
    }
}
