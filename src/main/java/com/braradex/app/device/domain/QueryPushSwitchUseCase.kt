/*
 * Wraps the callback-based push-switch query for a device in a suspend call that resumes with the
 * callback's value converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.brirolin.core.cloud.message.CloudMessage
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class QueryPushSwitchUseCase @Inject constructor() {
    suspend operator fun invoke(deviceId: String) = suspendCancellableCoroutine { con ->
        CloudMessage.queryPushingSwitch(deviceId) {
            con.resume(it.asResult())
        }
    }
}
