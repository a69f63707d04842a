/*
 * Reducer that stores the DeviceInfoBasic as Success in queryInfoAsync; unlike the fail reducer,
 * it does not clear isLoading.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceInfoBasic

class QueryInfoSuccessState(private val response: LatteResult<DeviceInfoBasic>) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState
    {
        // Throws ClassCastException for an Error response.
        val result = (response as LatteResult.Success).data
        return state.copy(queryInfoAsync = Success(result))
    }
}
