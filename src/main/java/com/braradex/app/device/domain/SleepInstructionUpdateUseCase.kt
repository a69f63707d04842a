/*
 * Wraps the callback-based awake-time update of the sleep instruction in a suspend call, resuming
 * with the callback value converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SleepInstructionUpdateUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    /**
     * time is passed on unchecked, and updateAwakeTime must call back only once, because resuming
     * the continuation a second time throws.
     */
    suspend operator fun invoke(
        time: Int
    ): LatteResult<*> =
        suspendCancellableCoroutine { continuation ->
            deviceFacadeProxy.createSleepInstruction().updateAwakeTime(
                time
            ) {ret ->
                continuation.resume(
                    ret.asResult()
                )
            }
        }
}
