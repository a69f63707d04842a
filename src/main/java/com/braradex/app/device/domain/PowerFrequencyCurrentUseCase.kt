/*
 * Asks a new power frequency instruction for the current setting and suspends until its callback
 * answers, returning the reply as a result typed to Hz.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PowerFrequencyCurrentUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(): LatteResult<PowerFrequencyInstruction.Hz> =
        suspendCancellableCoroutine { cont ->
            val instruction = deviceFacadeProxy.createPowerFrequencyInstruction()

            // Cancelling the caller ends only the wait, because no cancellation handler is
            // registered for this request.
            instruction.current { resp ->
                cont.resume(resp.asResult())
            }
        }
}
