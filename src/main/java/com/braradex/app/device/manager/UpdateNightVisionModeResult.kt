/*
 * Sets the night vision mode through the night vision instruction, and the device reply resumes
 * the suspended caller as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.NightVisionInstruction
import kotlinx.coroutines.CancellableContinuation

internal class UpdateNightVisionModeResult(private val  delegate: DeviceFacadeDelegate, private val  mode: NightVisionInstruction.NightVisionMode) :
    (CancellableContinuation<LatteResult<*>>) -> Unit {

    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // The mode value is forwarded as given, with no check made here.
        delegate.deviceFacade.createNightVisionInstruction().updateMode(mode) {
            continuation.resumeWith(Result.success(it.asResult()))
        }
    }

}
