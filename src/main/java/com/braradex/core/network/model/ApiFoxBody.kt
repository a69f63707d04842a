package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body of the bird wiki and statistics calls.
 */
@Serializable
data class ApiFoxBody(
    val uuid: String? = null,
    val name: String? = null,
    @SerialName("user_id")
    val userId: Int? = null,
)
