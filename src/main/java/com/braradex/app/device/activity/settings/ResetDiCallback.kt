/*
 * Turns the PTZ reset callback into a suspension point: it issues reset(0), converts the
 * callback's value with asResult, and resumes the waiting coroutine with it.
 */
package com.braradex.app.device.activity.settings

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResetDiCallback(private val activity: CameraSettingActivity) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // The second reset argument keeps its default value
        activity.ptzInstruction?.reset(0) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
