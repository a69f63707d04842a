/*
 * Turns a LatteResult.Error from the recording update into a Fail on controls, built from the
 * error's code and message, while every other DeviceControlState field stays as it was.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult

/**
 * 更新录像状态
 */
internal class UpdateRecordStateFailure(
    private val result: LatteResult<*>
) : Function1<DeviceControlState, DeviceControlState> {

    /**
     * Only valid when the result is LatteResult.Error; any other result makes the cast throw
     * ClassCastException instead of producing a Fail state.
     */
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(
            controls = Fail(LatteException((result as LatteResult.Error).code, result.message))
        )
    }
}
