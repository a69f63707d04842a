/*
 * Sends a recording mode and quality update through the device facade. It then resumes the
 * suspended caller with the device reply, converted by asResult into a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.RecordingInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UpdateRecordingConfigResult(
    private val delegate: DeviceFacadeDelegate,
    private val mode: RecordingInstruction.Mode,
    private val quality: RecordingInstruction.Quality,
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        delegate.deviceFacade
            .createRecordingInstruction()
            .update(mode, quality) {
                // The caller stays suspended until the device sends this reply.
                continuation.resume(it.asResult())
            }
    }

}
