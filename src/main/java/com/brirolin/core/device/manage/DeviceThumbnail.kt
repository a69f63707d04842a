/*
 * Gson model of a device snapshot: the image_path URL and the event_time Long timestamp.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName

data class DeviceThumbnail(
    @SerializedName("image_path")
    var url: String? = "",
    @SerializedName("event_time")
    var updateAt: Long? = 0L
)
