/*
 * Reducer that stores a loaded timezone list in the state as Success.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.braradex.app.device.domain.model.TimezoneInfo

internal class TimezoneListLoaded(
    private val convertList: List<TimezoneInfo>,
) : (DeviceInfoState) -> DeviceInfoState {
    /**
     * The list is cast, not copied, so the state holds the same instance the caller passed.
     */
    override fun invoke(state: DeviceInfoState): DeviceInfoState =
        state.copy(
            timezone = Success(convertList as MutableList<TimezoneInfo>),
        )
}
