/*
 * Asks once for one device's online status and suspends until the callback delivers it, returning
 * the response as a LatteResult whose value may be null.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceOnlineStatus
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceOnceOnlineStatusUseCase @Inject constructor() {
    suspend operator fun invoke(deviceId: String): LatteResult<DeviceOnlineStatus?> {
        return suspendCancellableCoroutine { continuation ->
            DeviceInfoQuery.requireOnlineStatus(deviceId) {
                // The callback must fire only once, since a second resume would throw.
                continuation.resume(it.asResult())
            }
        }
    }
}
