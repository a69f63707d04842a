package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WeChat sign-in: the authorization code from the WeChat SDK and the user's country.
 */
@Serializable
data class LoginWechatProps(
    val code: String,
    @SerialName("country_code")
    val countryCode: String,
)
