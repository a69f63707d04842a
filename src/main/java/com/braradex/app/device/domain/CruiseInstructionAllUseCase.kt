/*
 * Suspends until the cruise instruction reports all cruise tracks, then returns the reply
 * converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.createCruiseInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.CruiseInstruction
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CruiseInstructionAllUseCase @Inject constructor() {
    suspend operator fun invoke(deviceFacade: DeviceFacade) =
        suspendCancellableCoroutine<LatteResult<CruiseInstruction.CruiseTrackResp>> { continuation ->
            val cruiseInstruction = deviceFacade.createCruiseInstruction()
            cruiseInstruction.all {
                // If the waiting coroutine was already cancelled, the late callback is dropped
                // instead of resuming.
                if (continuation.isCancelled) return@all

                continuation.resume(it.asResult())
            }
        }
}
