/*
 * Decodes a JSON result of three string lists, a request id and an integer; every key is required,
 * since no property has a default.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BirdAiResult(
    @SerialName("message_list")
    val messageList: List<String>,
    @SerialName("ossid")
    val ossId: List<String>,
    val path: List<String>,
    @SerialName("requestid")
    val requestId: String,
    val result: Int,
)
