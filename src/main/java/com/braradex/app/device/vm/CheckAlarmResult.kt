/*
 * Bridges a callback-based device query into a coroutine: the object has the shape of a
 * suspendCancellableCoroutine block, and the query's callback resumes the continuation.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createAlarmInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Queries the current buzzer status and resumes the continuation with it.
 */
internal class CheckAlarmResult(
    private val facade: DeviceFacade
) : Function1<CancellableContinuation<LatteResult<Boolean>>, Unit> {
    override fun invoke(cont: CancellableContinuation<LatteResult<Boolean>>) {
        // A new alarm instruction is built from the facade on every invocation, and the caller
        // stays suspended until this callback runs.
        facade.createAlarmInstruction().currentBuzzerStatus {
            // asResult turns the callback value into the LatteResult<Boolean> that the suspended
            // caller receives.
            cont.resume(
                it.asResult()
            )
        }
    }
}
