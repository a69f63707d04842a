/*
 * Sends a recording-mode update to the device and reports the outcome through a cancellable
 * continuation, so a coroutine can await it. The update callback's result is converted by asResult
 * before resuming.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createRecordingInstruction
import com.braradex.core.ai.utils.asResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.RecordingInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.braradex.core.data.result.LatteResult

/**
 * 更新录像状态
 */
internal class UpdateRecordStateCall(
    private val facade: DeviceFacade,
    private val mode: RecordingInstruction.Mode,
    private val recordConfig: RecordingInstruction.RecordingConfigure,
) : Function1<CancellableContinuation<LatteResult<*>>, Unit> {

    /**
     * The continuation is resumed from the update callback, not when this method returns.
     */
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // Only recordConfig's quality is sent with mode, and a new instruction is built from
        // facade on each invoke.
        createRecordingInstruction(facade).update(mode, recordConfig.quality) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
