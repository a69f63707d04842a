/*
 * Asks the microphone instruction for its current switch state and hands the answer to a suspended
 * coroutine as a LatteResult carrying the SwitchStatus.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.MicrophoneInstruction
import kotlinx.coroutines.CancellableContinuation

/**
 * 功能：查询设备麦克风状态
 */
 internal class QueryMicStateResult(
     private val  micInstruction: MicrophoneInstruction
): (CancellableContinuation<LatteResult<MicrophoneInstruction.SwitchStatus>>) -> Unit {

    override fun invoke(continuation: CancellableContinuation<LatteResult<MicrophoneInstruction.SwitchStatus>>) {
        // Cancellation is checked inside the reply callback, so a reply that arrives after the
        // caller gave up is skipped.
        micInstruction.currentSwitch { resp ->
            if (!continuation.isCancelled) {
                continuation.resumeWith(Result.success(resp.asResult()))
            }
        }
    }
}
