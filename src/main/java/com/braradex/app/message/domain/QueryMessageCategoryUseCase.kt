/*
 * Fetches the message categories for the given devices through CloudMessage and returns them as a
 * LatteResult, suspending until the callback fires.
 */
package com.braradex.app.message.domain

import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.MessageCategory
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询设备的消息分类
 */
class QueryMessageCategoryUseCase @Inject constructor() {
    suspend operator fun invoke(
        deviceIds: List<String>,
    ): LatteResult<List<MessageCategory>> = suspendCancellableCoroutine { continuation ->
        CloudMessage.queryMessageCategory(deviceIds) { resp ->
            if (resp.success) {
                // A success without data yields an empty list, so callers need not handle null as
                // a separate case.
                val data = resp.data ?: emptyList()
                continuation.resume(LatteResult.Success(data))
            } else {
                // The failure code defaults to -1, and the message falls back to "Unknown error".
                val ex = LatteException(
                    resp.code ?: -1,
                    resp.message,
                )
                continuation.resume(LatteResult.Error(ex.code, ex.message ?: "Unknown error", ex))
            }
        }
    }
}
