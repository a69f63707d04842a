/*
 * Registration reply carrying only the new account's user_id.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterModel(
    @SerialName("user_id")
    val userId: Int,
)
