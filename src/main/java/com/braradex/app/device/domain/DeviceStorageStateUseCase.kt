/*
 * Reads the device's SD card state through a storage instruction from the facade proxy. It
 * suspends until the state callback returns, then converts the response with asResult into a typed
 * LatteResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.StorageInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceStorageStateUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    suspend operator fun invoke(): LatteResult<StorageInstruction.SdCardState> = suspendCancellableCoroutine {
        deviceFacadeProxy.createStorageInstruction().state { resp ->
            it.resume(resp.asResult())
        }
    }
}
