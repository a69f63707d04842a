/*
 * Reducer for a failed properties request: it clears isLoading and sets propertiesAsync to Fail,
 * wrapping a LatteException built from the error's code and message.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

class PropertiesFailState(private val response: LatteResult<BasicInstruction.DeviceProperties>) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState
    {
        // A Success response would throw ClassCastException at this cast.
        val result = response as LatteResult.Error
        return state.copy(
            isLoading = false,
            propertiesAsync = Fail(LatteException(result.code, result.message))
        )
    }
}
