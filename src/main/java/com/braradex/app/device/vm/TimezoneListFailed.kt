/*
 * Reducer that stores the given exception in the state's timezone field as Fail, keeping other
 * fields.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail

internal class TimezoneListFailed(
    private val e: Exception,
) : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState =
        state.copy(
            timezone = Fail(e),
        )
}
