/*
 * Serializable payload of code, username, scene and area_code.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyCode(
    val code: String,
    @SerialName("username")
    val userName: String,
    @SerialName("area_code")
    val areaCode: String? = null,
    val scene: String,
)
