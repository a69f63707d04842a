/*
 * Reducer that sets the state's properties to Fail, wrapping the error result's code and message
 * in a LatteException.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Fail
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

internal class DevicePropertiesFailed(
    private val result: LatteResult<BasicInstruction.DeviceProperties>,
) : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(
            properties =
                Fail(
                    error = (result as LatteResult.Error).run {
                        LatteException(code, message)
                    },
                ),
        )
    }
}
