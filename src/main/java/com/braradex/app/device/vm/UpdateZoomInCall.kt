/*
 * Starts a continuous zoom-in on the device and resumes a cancellable continuation with the
 * callback's result, converted by asResult.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createZoomInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 放大
 */
internal class UpdateZoomInCall(
    private val facade: DeviceFacade,
) : Function1<CancellableContinuation<LatteResult<*>>, Unit> {

    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // A fixed argument of 0 is passed, and a new zoom instruction is built per invoke.
        createZoomInstruction(facade).zoomInContinuous(0) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
