package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

/**
 * Marks the timezone list as in flight before loading starts.
 */
internal object TimezoneListLoading : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(thisSetState: DeviceInfoState): DeviceInfoState =
        thisSetState.copy(
            timezone = Loading(),
        )
}
