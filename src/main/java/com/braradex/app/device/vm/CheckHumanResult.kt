/*
 * Bridges a callback-based device query into a coroutine: the object has the shape of a
 * suspendCancellableCoroutine block, and the query's callback resumes the continuation.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createEventDetectInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Queries the current state of event detection type 2 and resumes the continuation with it.
 */
internal class CheckHumanResult(
    private val facade: DeviceFacade
) : Function1<CancellableContinuation<LatteResult<Boolean>>, Unit> {
    override fun invoke(cont: CancellableContinuation<LatteResult<Boolean>>) {
        // A new event-detect instruction is built from the facade on every invocation, and the
        // caller stays suspended until this callback runs.
        facade.createEventDetectInstruction().current(2) {
            // asResult turns the callback value into the LatteResult<Boolean> that the suspended
            // caller receives.
            cont.resume(
                it.asResult()
            )
        }
    }
}
