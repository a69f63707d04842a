/*
 * State reducer that puts the basic device info into Loading and leaves the other fields
 * untouched.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

internal object QueryInfoLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(info = Loading())
    }
}
