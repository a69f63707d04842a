/*
 * Turns the callback-based basic-info request for one device into a suspend call that returns the
 * response wrapped as a LatteResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.DeviceInfoQuery
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceInfoQueryUseCase @Inject constructor() {

    suspend operator fun invoke(deviceId: String) :LatteResult<DeviceInfoBasic> {
        // The coroutine stays suspended until the callback runs; a resume that arrives after
        // cancellation is ignored.
        return suspendCancellableCoroutine { continuation ->
            DeviceInfoQuery.requireBasic(
                deviceId
            ) { response: Resp<DeviceInfoBasic> ->
                continuation.resume(response.asResult())
            }
        }
    }
}
