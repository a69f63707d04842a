package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registration with the verification code sent to the account; mobile_code is null for e-mail.
 */
@Serializable
data class RegisterProps(
    @SerialName("username")
    val account: String,
    val password: String,
    val code: String,
    val country: String,
    @SerialName("mobile_code")
    val mobileCode: String? = null,
)
