/*
 * Sends a reboot through a newly created basic instruction from DeviceFacadeProxy and suspends
 * until the callback reports the outcome, returned as a LatteResult of unspecified type.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceRebootUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(deviceId: String): LatteResult<*> {
        return suspendCancellableCoroutine { cont ->
            deviceFacadeProxy.createBasicInstruction().reboot {
                cont.resume(it.asResult())
            }
        }
    }
}
