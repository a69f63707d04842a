/*
 * Reads the current picture mode by wrapping the picture instruction's callback in a suspending
 * call, returning the reply converted into a result typed to PictureMode.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PictureCurrentModeUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(): LatteResult<PictureInstruction.PictureMode> =
        suspendCancellableCoroutine { cont ->
            val instruction = deviceFacadeProxy.createPictureInstruction()

            // A new instruction is made on each call, and no cancellation handler is registered,
            // so cancelling the caller ends only the wait.
            instruction.currentMode(0) { resp ->
                cont.resume(resp.asResult())
            }
        }
}
