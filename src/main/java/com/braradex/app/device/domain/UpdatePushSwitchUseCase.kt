/*
 * Sends a device's local push configuration to CloudMessage and suspends until the callback
 * answers, returning that answer converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.LocalPushConfigure
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdatePushSwitchUseCase @Inject constructor() {

    suspend operator fun invoke(deviceId: String, configure: LocalPushConfigure):
            LatteResult<*> =
        suspendCancellableCoroutine { continuation ->
            CloudMessage.updatePushingSwitch(deviceId, configure) {
                // With no isCancelled check, a reply after cancellation still reaches resume,
                // which the cancelled continuation ignores.
                continuation.resume(it.asResult())
            }
        }
}
