/*
 * Fetches one page of basic device info and suspends until the reply. Unlike the LatteResult use
 * cases, failure is thrown as a LatteException.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.core.data.result.LatteException
import com.brirolin.core.device.manage.DeviceInfoPagination
import com.brirolin.core.device.manage.DeviceInfoQuery
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeviceInfoListQueryUseCase @Inject constructor() {

    /**
     * The first argument sent is offset * limit, so offset 2 with limit 10 sends 20 and 10.
     */
    suspend operator fun invoke(offset: Int = 0, limit: Int = 10) = suspendCancellableCoroutine<DeviceInfoPagination> { continuation ->
        DeviceInfoQuery.requireBasic(offset * limit, limit) { resp ->
            LogUtils.e("DeviceInfoQueryUseCase =====> $resp")

            if (resp.success) {
                // Success with null data yields an empty DeviceInfoPagination with 0.
                continuation.resume(resp.data ?: DeviceInfoPagination(arrayListOf(), 0))
            } else {
                continuation.resumeWithException(LatteException(resp.code ?: -1, resp.message ?: "data error"))
            }
        }
    }
}
