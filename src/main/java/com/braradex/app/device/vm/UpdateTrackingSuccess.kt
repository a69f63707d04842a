/*
 * Success reducer for the tracking update: the list it was built with becomes the content of
 * controls, replacing the Loading or Fail that was there.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success

/**
 * 更新追踪状态
 */
internal class UpdateTrackingSuccess(private val newData: List<DeviceControl>) : Function1<DeviceControlState, DeviceControlState> {

    /**
     * The list is cast to MutableList, so the caller must pass a list that really is mutable.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(controls = Success(newData as MutableList<DeviceControl>))
    }
}
