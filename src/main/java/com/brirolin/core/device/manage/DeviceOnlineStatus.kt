/*
 * Gson model of a device's online flag with up_at and down_at Long timestamps, which default to 0.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName

data class DeviceOnlineStatus(
    @SerializedName("is_online")
    var isOnline: Boolean? = false,
    @SerializedName("up_at")
    var onlineAt: Long? = 0L,
    @SerializedName("down_at")
    var offlineAt: Long? = 0L
)
