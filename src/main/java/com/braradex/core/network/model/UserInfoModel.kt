/*
 * Serializable user record whose fields map to the keys user_id and nickname.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoModel(
    @SerialName("user_id")
    val userId: Int,
    @SerialName("nickname")
    val nickName: String
)
