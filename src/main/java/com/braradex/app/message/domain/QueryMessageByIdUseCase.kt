/*
 * Suspends on the CloudMessage lookup of one message by ID and turns its callback into a
 * LatteResult. Unlike the list queries, a success that carries no data is reported as an error
 * rather than an empty value.
 */
package com.braradex.app.message.domain

import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.Message
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 根据消息ID查询具体的消息信息
 */
class QueryMessageByIdUseCase @Inject constructor() {
    suspend operator fun invoke(messageId: String): LatteResult<Message> =
        suspendCancellableCoroutine { continuation ->
            CloudMessage.queryMessageById(messageId) { resp ->
                if (resp.success) {
                    val data = resp.data
                    if (data != null) {
                        continuation.resume(LatteResult.Success(data))
                    } else {
                        // Int.MIN_VALUE marks this missing-data case, kept apart from the -1 used
                        // when the server sends no code.
                        continuation.resume(LatteResult.Error(Int.MIN_VALUE, "Data error"))
                    }
                } else {
                    // A failed response with no code maps to -1; a null exception message falls
                    // back to "Unknown error".
                    val ex = LatteException(
                        resp.code ?: -1,
                        resp.message,
                    )
                    continuation.resume(LatteResult.Error(ex.code, ex.message ?: "Unknown error", ex))
                }
            }
        }
}
