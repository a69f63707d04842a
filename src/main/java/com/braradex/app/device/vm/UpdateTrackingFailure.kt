/*
 * Failure reducer for the tracking update: controls becomes a Fail holding a LatteException made
 * from the error's code and message, and the rest of the state is copied unchanged.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult

/**
 * 更新追踪状态
 */
internal class UpdateTrackingFailure(private val result: LatteResult<*>) : Function1<DeviceControlState, DeviceControlState> {

    /**
     * Only valid for LatteResult.Error; any other result type makes the cast throw rather than
     * producing a Fail.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(controls = Fail(LatteException((result as LatteResult.Error).code, result.message)))
    }
}
