package com.brirolin.core.cloud.message

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 消息类型
 */
data class Event(
    @SerializedName("icon")
    var categoryIcon: String? = "",

    @SerializedName("msg")
    var msg: String? = "",

    @SerializedName("name")
    var categoryName: String? = "",

    @SerializedName("tag")
    var categoryLabel: String? = "",

    @SerializedName("extra")
    var extra: JsonObject? = null
)
