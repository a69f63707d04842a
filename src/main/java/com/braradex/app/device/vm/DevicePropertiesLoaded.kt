/*
 * Reducer that stores the data of a successful properties result in the state as Success.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

internal class DevicePropertiesLoaded(
    private val result: LatteResult<BasicInstruction.DeviceProperties>,
) : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        // Requires a LatteResult.Success; any other result throws ClassCastException here.
        return state.copy(
            properties = Success((result as LatteResult.Success).data),
        )
    }
}
