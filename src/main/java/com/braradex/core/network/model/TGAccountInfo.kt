/*
 * Serializable account record with a nickname and tg_uid, user_id and user_name fields, where both
 * ids are Long.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TGAccountInfo(
    val nickname: String,
    @SerialName("tg_uid")
    val tgUid: Long,
    @SerialName("user_id")
    val userID: Long,
    @SerialName("user_name")
    val userName: String
)
