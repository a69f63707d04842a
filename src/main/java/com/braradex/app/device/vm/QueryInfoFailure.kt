/*
 * State reducer that records a failed basic-info query as a Fail holding a LatteException built
 * from the error's code and message.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceInfoBasic

internal class QueryInfoFailure(private val result: LatteResult<DeviceInfoBasic>) :
    (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        // The cast needs a LatteResult.Error. A success result throws ClassCastException here.
        return state.copy(
            info = Fail(LatteException((result as LatteResult.Error).code, result.message))
        )
    }
}
