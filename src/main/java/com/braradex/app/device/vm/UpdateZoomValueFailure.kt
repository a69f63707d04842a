/*
 * Failure reducer for a zoom value change: zoomValue becomes a Fail with a LatteException of the
 * error's code and message.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult

/**
 * 更新缩放值
 */
internal class UpdateZoomValueFailure(private val result: LatteResult<*>) : Function1<DeviceControlState, DeviceControlState> {
    /**
     * Only valid for LatteResult.Error; any other result fails on the cast instead of recording a
     * Fail.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        // controls is not touched, so a zoom failure leaves the controls list in whatever state it
        // had.
        return state.copy(zoomValue = Fail(LatteException((result as LatteResult.Error).code, result.message)))
    }
}
