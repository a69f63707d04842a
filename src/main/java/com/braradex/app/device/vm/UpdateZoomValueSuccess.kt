/*
 * Success reducer for a zoom change; the value it keeps is the one it was built with, not one read
 * back from the device.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success

/**
 * 更新缩放值
 */
internal class UpdateZoomValueSuccess(private val value: Float) : Function1<DeviceControlState, DeviceControlState> {
    /**
     * Stores the requested value as the new zoom value; other state fields stay unchanged.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(zoomValue = Success(value))
    }
}
