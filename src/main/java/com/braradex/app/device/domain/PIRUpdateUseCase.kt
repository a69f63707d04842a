/*
 * Turns the callback-based PIR sensitivity update of a newly created device instruction into a
 * suspending call that returns the callback's value converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PIRInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PIRUpdateUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(level: PIRInstruction.Sensitive): LatteResult<*> =
        suspendCancellableCoroutine { cont ->
            val instruction = deviceFacadeProxy.createPIRInstruction()

            // The caller stays suspended until this callback fires, and a continuation resumes
            // only once, so a second callback would throw.
            instruction.update(level) { ret ->
                cont.resume(ret.asResult())
            }
        }
}
