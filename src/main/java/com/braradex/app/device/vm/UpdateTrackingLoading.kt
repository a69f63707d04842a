/*
 * Kept as an object because it holds no data, so every pending tracking update can pass the same
 * instance.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

/**
 * 更新追踪状态
 */
internal object UpdateTrackingLoading : Function1<DeviceControlState, DeviceControlState> {

    /**
     * Marks the controls list as loading while the tracking update is pending.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(controls = Loading())
    }
}
