/*
 * Keeps only the state field of the fetched SD card info, not the whole object; the result must be
 * Success or the cast fails.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.StorageInstruction

internal class SdCardStateUpdate(
    private val result: LatteResult<StorageInstruction.SdCardState>
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        sdCardState = (result as LatteResult.Success).data.state
    )
}
