package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePwdProps(
    @SerialName("new_password")
    val newPassword: String,
    @SerialName("old_password")
    val oldPassword: String,
)
