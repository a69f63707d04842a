/*
 * Removes a device share by wrapping the callback-based DeviceSharing.removeShared call in a
 * suspending function. It resumes with the callback's result, converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.sharing.DeviceSharing
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceSharingRemoveAccountUseCase @Inject constructor() {
    suspend operator fun invoke(
        deviceId: String,
        shareId: Int,
        shareType: Int
    ): LatteResult<*> = suspendCancellableCoroutine {
        // No cancellation handler is registered, so the coroutine waits for this callback.
        DeviceSharing.removeShared(deviceId, shareId, shareType) { ret ->
            it.resume(ret.asResult())
        }
    }
}
