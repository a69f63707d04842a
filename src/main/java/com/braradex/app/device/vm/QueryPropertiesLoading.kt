/*
 * State reducer that puts the device properties into Loading and keeps the rest of the state as it
 * was.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

internal object QueryPropertiesLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(properties = Loading())
    }
}
