/*
 * State reducer that clears the loading flag and stores the power-frequency value carried by a
 * successful result.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction

internal class HzSuccess(private val result: LatteResult<PowerFrequencyInstruction.Hz>) :
    (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        // The cast needs a LatteResult.Success. Any other result throws ClassCastException, so
        // callers must check the result first.
        return state.copy(
            isLoading = false,
            hz = (result as LatteResult.Success).data
        )
    }
}
