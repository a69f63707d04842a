package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable with defaults, so keys absent from the response keep these defaults while
 * explicit nulls become null.
 */
data class ShareCode(
    /**
     * The timestamp at which the sharing code was created
     */
    @SerializedName("created_at")
    var createdAt: Long? = 0,
    /**
     * The timestamp at which the share code will expire
     */
    @SerializedName("expired_at")
    var expiresAt: Long? = 0,
    /**
     * device names
     */
    @SerializedName("device")
    var deviceName: List<String>? = null,
    /**
     * The nick name of the share code owner
     */
    @SerializedName("nickname")
    var ownerNickName: String? = "",
    /**
     * The user id of the share code owner
     */
    @SerializedName("user_id")
    var ownerUserId: Int? = 0
)
