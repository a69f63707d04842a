/*
 * Turns the callback-based cloud playback query into a suspend call that returns a LatteResult
 * with one device's CloudRecord list for one day. Each invocation builds a new
 * CloudStoragePlayback and resumes from its callback.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.brirolin.core.media.source.impl.cloud.CloudRecord
import com.brirolin.core.media.source.impl.cloud.CloudStoragePlayback
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume

class CloudStoragePlaybackQueryUseCase @Inject constructor() {

    suspend operator fun invoke(deviceId: String, date: Date) = suspendCancellableCoroutine<LatteResult<List<CloudRecord>>> { continuation ->
        val cloudStoragePlayback = CloudStoragePlayback(deviceId)
        val dayStr = simpleDateFormat4.format(date)
        LogUtils.e("查询云回放数据：$dayStr")
        cloudStoragePlayback.query(dayStr) { resp ->
            LogUtils.e("查询云回放数据:: $resp")

            if (resp.success) {
                // A successful response with null data still yields Success with an empty list.
                continuation.resume(LatteResult.Success(resp.data ?: listOf()))
            } else {
                // 伪成功，用空列表来反馈
                if (resp.code == -100) {
                    continuation.resume(LatteResult.Success(listOf()))
                } else {
                    // Other failures become Error, using code -1 and message "unknown error" when
                    // the response leaves them null.
                    continuation.resume(LatteResult.Error(resp.code ?: -1, resp.message ?: "unknown error"))
                }
            }
        }
    }
}
