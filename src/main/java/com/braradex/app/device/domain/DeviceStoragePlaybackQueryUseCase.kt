/*
 * Queries the device's stored playback index entries for one day. The date is formatted with
 * simpleDateFormat4 and sent through a storage playback object created by the facade proxy, and
 * the callback response is mapped to a LatteResult. A successful response yields its data, or an
 * empty list when the data is null. The no-storage code also yields an empty list, and any other
 * failure becomes an Error carrying the code and message.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.brirolin.core.media.source.impl.local.DeviceStoragePlayback
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceStoragePlaybackQueryUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    suspend fun query(date: Date): LatteResult<List<DeviceStoragePlayback.Index>> = suspendCancellableCoroutine { cont ->
        LogUtils.e("${simpleDateFormat4.format(date)} query 1")
        // This handler only logs; the playback query that is already running is not told to stop.
        cont.invokeOnCancellation {
            LogUtils.e(">>>>>>invokeOnCancellation<<<<<<")
        }
        // Skips creating the playback query when the caller was cancelled before this block ran.
        if (!cont.isCancelled) {
            val dateFormat4 = simpleDateFormat4.format(date)
            LogUtils.e("$dateFormat4 query 2")
            val createStoragePlayback = deviceFacadeProxy.createStoragePlayback()
            createStoragePlayback.query(dateFormat4) { resp ->
                LogUtils.e("$dateFormat4 result ==> $resp")
                if (resp.success) {
                    cont.resume(LatteResult.Success(resp.data ?: emptyList()))
                } else {
                    val code = resp.code
                    // -100 means there is no storage; report it as an empty result
                    if (code == null || code != -100) {
                        cont.resume(
                            LatteResult.Error(
                                code ?: Int.MIN_VALUE,
                                resp.message ?: "Unknown error",
                                LatteException(
                                    code ?: Int.MIN_VALUE,
                                    resp.message ?: "Unknown error"
                                )
                            )
                        )
                    } else {
                        cont.resume(
                            LatteResult.Success(
                                mutableListOf()
                            )
                        )
                    }
                }
            }
        }
    }
}
