/*
 * Reducer used while a zoom value change is pending, shared as one object since it holds nothing.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

/**
 * 更新缩放值
 */
internal object UpdateZoomValueLoading : Function1<DeviceControlState, DeviceControlState> {
    /**
     * Only zoomValue becomes loading; the controls list keeps its current state.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(zoomValue = Loading())
    }
}
