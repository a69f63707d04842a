/*
 * Queries the value-added services available for a device and suspends until the callback answers,
 * returning the converted reply as LatteResult<Services>.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.value.added.service.Services
import com.brirolin.core.value.added.service.ValueAddedService
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ValueServiceOfDeviceUseCase @Inject constructor() {

    /**
     * filter defaults to 0 and goes to queryServiceOfDevice unchanged.
     */
    suspend operator fun invoke(deviceId: String, filter: Int = 0): LatteResult<Services> =
        suspendCancellableCoroutine { continuation ->
            ValueAddedService.queryServiceOfDevice(deviceId, filter) {
                continuation.resume(it.asResult())
            }
        }
}
