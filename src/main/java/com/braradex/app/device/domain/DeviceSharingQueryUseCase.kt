/*
 * Fetches the share list for one device and builds the LatteResult itself rather than through
 * asResult, suspending until the callback answers.
 */
package com.braradex.app.device.domain

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.sharing.DeviceSharing
import com.brirolin.core.sharing.ShareInfo
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceSharingQueryUseCase @Inject constructor() {
    suspend operator fun invoke(deviceId: String): LatteResult<out MutableList<ShareInfo>> {
        return suspendCancellableCoroutine { continuation ->
            DeviceSharing.queryShareInfo(deviceId) { response ->
                if (response.success) {
                    // A null or non-list payload becomes an empty list, so success always carries
                    // a list.
                    val data = response.data as? MutableList<ShareInfo> ?: mutableListOf()
                    continuation.resume(LatteResult.Success(data))
                } else {
                    // Failure is returned as a value, not thrown, unlike
                    // DeviceOnlineStatusUseCase.
                    val error = LatteResult.Error(response.code ?: Int.MIN_VALUE, response.message ?: "Unknown Error")
                    continuation.resume(error)
                }
            }
        }
    }
}
