/*
 * Turns the callback-based CloudMessage date query into a suspend call. A success resumes with the
 * page data, and a failure resumes with an Error carrying the response code and message.
 */
package com.braradex.app.message.domain

import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.MessageByPagination
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 按日期查询设备历史消息
 */
class QueryMessageByDateUseCase @Inject constructor() {
    /**
     * offset and limit page the results, 30 per page by default; a null categoryLabels is passed
     * through unchanged.
     */
    suspend operator fun invoke(
        deviceIds: List<String>,
        date: String,
        categoryLabels: List<String>? = null,
        offset: Int = 0,
        limit: Int = 30,
    ): LatteResult<MessageByPagination> = suspendCancellableCoroutine { continuation ->
        CloudMessage.queryMessageByDate(
            deviceIds,
            date,
            categoryLabels,
            offset,
            limit,
        ) { resp ->
            if (resp.success) {
                // A success without data becomes an empty page built from 0 and an empty list, so
                // callers never see null here.
                val data = resp.data ?: MessageByPagination(0, ArrayList())
                continuation.resume(LatteResult.Success(data))
            } else {
                // A missing code maps to -1. If the exception's message is null, "Unknown error"
                // is used below.
                val ex = LatteException(
                    resp.code ?: -1,
                    resp.message,
                )
                continuation.resume(LatteResult.Error(ex.code, ex.message ?: "Unknown error", ex))
            }
        }
    }
}
