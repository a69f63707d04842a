package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Password login; area_code is null for e-mail accounts.
 */
@Serializable
data class LoginProps(
    @SerialName("area_code")
    val areaCode: String? = null,
    val password: String,
    @SerialName("username")
    val userName: String,
)
