/*
 * Reducer that stores a battery reading in DevicePlayState; callers must pass only a Success
 * result, because the cast fails on any other.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BatteryLevelInstruction

internal class BatteryStateUpdate(
    private val result: LatteResult<BatteryLevelInstruction.Battery>
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        battery = (result as LatteResult.Success).data
    )
}
