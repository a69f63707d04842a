/*
 * Reducer that marks the timezone field as Loading while leaving every other state field
 * untouched.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

internal object TimezoneListLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState =
        state.copy(
            timezone = Loading(),
        )
}
