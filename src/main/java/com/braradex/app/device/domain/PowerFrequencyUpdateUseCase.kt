/*
 * Sends the chosen power frequency through a new instruction and suspends until its callback
 * reports back, returning that report converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PowerFrequencyUpdateUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(hZ: PowerFrequencyInstruction.Hz): LatteResult<*> =
        suspendCancellableCoroutine { cont ->
            val instruction = deviceFacadeProxy.createPowerFrequencyInstruction()

            // The return type is LatteResult<*>, so callers get the outcome but no typed payload.
            instruction.update(hZ) { ret ->
                cont.resume(ret.asResult())
            }
        }
}
