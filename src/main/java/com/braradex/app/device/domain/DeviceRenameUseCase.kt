/*
 * Renames a device by sending its id and the new name, then suspends until the callback answers
 * and returns that response as a LatteResult.
 */
package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceRename
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceRenameUseCase @Inject constructor() {

    /**
     * This is not an operator, so callers write invoke(...) explicitly rather than calling the use
     * case directly.
     */
    suspend fun invoke(deviceId: String, newName: String): LatteResult<*> {
        return suspendCancellableCoroutine { continuation ->
            DeviceRename.require(deviceId, newName) {
                continuation.resume(it.asResult())
            }
        }
    }
}
