/*
 * Reducer that stores the whole signal object from a query result; passing anything but Success
 * makes the cast fail.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.SignalLevelInstruction

internal class SignalLevelUpdate(
    private val result: LatteResult<SignalLevelInstruction.Signal>
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        signal = (result as LatteResult.Success).data
    )
}
