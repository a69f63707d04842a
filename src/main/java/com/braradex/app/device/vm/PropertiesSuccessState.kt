/*
 * Reducer that stores the device properties as Success in propertiesAsync; unlike the fail
 * reducer, it does not touch isLoading.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

class PropertiesSuccessState(private val response: LatteResult<BasicInstruction.DeviceProperties>) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState
    {
        // Throws ClassCastException if the response is an Error.
        val result = (response as LatteResult.Success).data
        return state.copy(propertiesAsync = Success(result))
    }
}
