/*
 * Suspend bridge for continuous zoom out: the caller hands in its continuation, the zoom
 * instruction built from the facade sends the command, and the reply, mapped by asResult, resumes
 * the caller.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createZoomInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 缩小
 */
internal class UpdateZoomOutCall(private val facade: DeviceFacade) :
    Function1<CancellableContinuation<LatteResult<*>>, Unit> {
    /**
     * Starts continuous zoom out; the coroutine resumes only when the device callback reports its
     * result.
     */
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // The argument is always 0 here, the same value used for zoom in and zoom stop.
        createZoomInstruction(facade).zoomOutContinuous(0) {
            // A second resume of the same continuation throws IllegalStateException, so the
            // callback has to fire once per command; if the caller was cancelled meanwhile the
            // value is dropped.
            continuation.resume(it.asResult())
        }
    }
}
