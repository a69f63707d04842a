/*
 * State reducer that stores the data of a successful basic-info query as Success in the info
 * field.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceInfoBasic

internal class QueryInfoSuccess(private val result: LatteResult<DeviceInfoBasic>) :
    (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        // Valid only for LatteResult.Success. An Error result makes the cast throw.
        return state.copy(info = Success((result as LatteResult.Success).data))
    }
}
