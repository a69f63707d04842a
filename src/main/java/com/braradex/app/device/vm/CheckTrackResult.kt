/*
 * Bridges a callback-based device query into a coroutine: the object has the shape of a
 * suspendCancellableCoroutine block, and the query's callback resumes the continuation with a
 * status rather than a Boolean.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createMotionTrackInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Queries the current motion track status and resumes the continuation with it.
 */
internal class CheckTrackResult(
    private val facade: DeviceFacade
) : Function1<CancellableContinuation<LatteResult<MotionTrackInstruction.Status>>, Unit> {
    override fun invoke(cont: CancellableContinuation<LatteResult<MotionTrackInstruction.Status>>) {
        // A new motion-track instruction is built from the facade on every invocation, and the
        // caller stays suspended until this callback runs.
        facade.createMotionTrackInstruction().current {
            // asResult turns the callback value into the
            // LatteResult<MotionTrackInstruction.Status> that the suspended caller receives.
            cont.resume(it.asResult())
        }
    }
}
