/*
 * Applies a light mode through the lights instruction, and the device reply resumes the waiting
 * coroutine as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.LightsInstruction
import kotlinx.coroutines.CancellableContinuation

internal class UpdateLightsModeResult(private  val delegate: DeviceFacadeDelegate, private val mode: LightsInstruction.LightMode) :
    (CancellableContinuation<LatteResult<*>>) -> Unit {

    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // mode is passed through unchanged, and the reply is not inspected here.
        delegate.deviceFacade.createLightsInstruction().updateMode(mode) {
            continuation.resumeWith(Result.success(it.asResult()))
        }
    }

}
