package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Forgotten password: a new password set with the code sent to the account.
 */
@Serializable
data class ResetProps(
    @SerialName("username")
    val account: String,
    val code: String,
    val password: String,
    @SerialName("mobile_code")
    val mobileCode: String? = null,
)
