/*
 * Suspend bridge that sends zoom stop through the facade's zoom instruction and hands the mapped
 * reply back to the waiting coroutine.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createZoomInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 停止缩放
 */
internal class UpdateZoomStopCall(private val facade: DeviceFacade) : Function1<CancellableContinuation<LatteResult<*>>, Unit> {
    /**
     * Ends a continuous zoom started by zoom in or zoom out; the caller resumes with the device
     * result.
     */
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // Uses the same 0 argument as the continuous zoom calls it stops.
        createZoomInstruction(facade).zoomStop(0) {
            // If the waiting coroutine was cancelled before the device answered, this resume is
            // dropped instead of restarting it.
            continuation.resume(it.asResult())
        }
    }
}
