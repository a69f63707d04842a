/*
 * Suspends the caller while a new picture instruction fetches the current mode, then resumes with
 * the callback's reply wrapped by asResult as a PictureMode result.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PictureInstructionCurrentUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    suspend operator fun invoke(): LatteResult<PictureInstruction.PictureMode> =
        suspendCancellableCoroutine { cont ->

            val instruction = deviceFacadeProxy.createPictureInstruction()

            // If this callback never fires, the coroutine stays suspended until its job is
            // cancelled, because nothing else resumes it.
            instruction.currentMode(0) { resp ->
                cont.resume(resp.asResult())
            }
        }
}
