/*
 * Reducer for a failed device-info query: it clears isLoading and sets queryInfoAsync to Fail,
 * wrapping a LatteException that carries the error's code and message.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceInfoBasic

class QueryInfoFailState(private val response: LatteResult<DeviceInfoBasic>) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState
    {
        // A Success response throws ClassCastException at this cast.
        val result = response as LatteResult.Error
        return state.copy(
            isLoading = false,
            queryInfoAsync = Fail(LatteException(result.code, result.message))
        )
    }
}
