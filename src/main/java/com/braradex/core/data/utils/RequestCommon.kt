/*
 * Bridges callback-style requests into coroutines by handing the caller's continuation to the
 * action, which must resume it exactly once.
 */
package com.braradex.core.data.utils

import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Turns the SDK's callback calls into suspending ones.
 */
object RequestCommon {

    /**
     * Suspends until [action] resumes the continuation it is given with a result. An exception
     * thrown by the action itself ends the wait with error code -99, as the account calls report
     * theirs.
     */
    suspend fun <T> tgRequest(action: (CancellableContinuation<LatteResult<T>>) -> Unit): LatteResult<T> =
        suspendCancellableCoroutine { cont ->
            try {
                action(cont)
            } catch (e: Exception) {
                // The isActive check skips resuming when the action already resumed or the caller
                // was cancelled, since resuming twice throws IllegalStateException.
                if (cont.isActive) cont.resume(LatteResult.Error(-99, e.message ?: "request error", e))
            }
        }
}
