package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail

internal class TimezoneListFailed(
    private val e: Exception,
) : (DeviceInfoState) -> DeviceInfoState {
    /**
     * Keeps the caught exception as the Fail cause for the timezone field.
     */
    override fun invoke(thisSetState: DeviceInfoState): DeviceInfoState =
        thisSetState.copy(
            timezone = Fail(e),
        )
}
