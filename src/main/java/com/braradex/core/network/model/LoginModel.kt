package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tokens handed out at login: access_token for this server, tg_access_token for the camera cloud.
 */
@Serializable
data class LoginModel(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("tg_access_token")
    val tgAccessToken: String,
)
