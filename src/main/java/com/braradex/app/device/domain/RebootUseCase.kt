/*
 * Turns the callback of the proxy's basic-instruction reboot into a suspend call, which resumes
 * once with the callback value passed through asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RebootUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {
    suspend operator fun invoke() = suspendCancellableCoroutine { con ->
        deviceFacadeProxy.createBasicInstruction().reboot {
            con.resume(it.asResult())
        }
    }
}
