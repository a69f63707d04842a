/*
 * Shares a device to a built-in user, who is identified either by name or by numeric id. It
 * suspends until the DeviceSharing callback returns, then converts the result with asResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.sharing.DeviceSharing
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceSharingToAccountUseCase @Inject constructor() {
    suspend operator fun invoke(
        useName: String? = null,
        useId: Int? = null,
        deviceId: String
    ): LatteResult<*> = suspendCancellableCoroutine {
        // A non-null name wins even when an id is also given. The id is used only when the name is
        // null.
        if (useName != null) {
            DeviceSharing.toBuiltinUser(useName, deviceId) { ret ->
                it.resume(ret.asResult())
            }
        } else if (useId != null) {
            DeviceSharing.toBuiltinUser(useId, deviceId) { ret ->
                it.resume(ret.asResult())
            }
        } else {
            // When neither identifier is given, it fails at once with code -1 and makes no share
            // call.
            it.resume(LatteResult.Error(-1, "data error"))
        }
    }
}
