/*
 * Sends an updated cruise track and stay value through a fresh cruise instruction, then suspends
 * until its callback and returns the reply as a LatteResult.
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

class CruiseInstructionUpdateUseCase @Inject constructor() {
    suspend operator fun invoke(
        deviceFacade: DeviceFacade,
        track: CruiseInstruction.Track,
        stay: Int = 5
    ) =
        suspendCancellableCoroutine<LatteResult<*>> { continuation ->
            val cruiseInstruction = deviceFacade.createCruiseInstruction()
            cruiseInstruction.update(track, stay) {
                // A reply arriving after cancellation is ignored.
                if (continuation.isCancelled) return@update

                continuation.resume(it.asResult())
            }
        }
}
