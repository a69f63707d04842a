/*
 * Queries the online status of several devices in one request and suspends until the callback
 * answers. Unlike the single-device use cases, it returns the map directly and reports failure by
 * throwing LatteException, so callers must catch it.
 */
package com.braradex.app.device.domain

import com.braradex.core.data.result.LatteException
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceOnlineStatus
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceOnlineStatusUseCase @Inject constructor() {
    suspend operator fun invoke(
        deviceIds: List<String>
    ): Map<String, DeviceOnlineStatus?> = suspendCancellableCoroutine { continuation ->
        // Nothing to query: answer at once with an empty map
        if (deviceIds.isEmpty()) {
            continuation.resume(mutableMapOf())
            return@suspendCancellableCoroutine
        }
        DeviceInfoQuery.requireOnlineStatus(deviceIds) {response ->
            if (response.success) {
                // A successful response with no data still yields an empty map rather than null.
                continuation.resume(response.data ?: mutableMapOf())
            } else {
                // A missing code becomes -1, and the message is passed through unchanged.
                continuation.resumeWithException(LatteException(
                    code = response.code ?: -1,
                    message = response.message
                ))
            }
        }
    }
}
