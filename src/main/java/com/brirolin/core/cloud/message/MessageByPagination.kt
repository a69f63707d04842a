package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

/**
 * 分页获取到的消息
 */
data class MessageByPagination(
    @SerializedName("total")
    var total: Int? = 0,

    @SerializedName("items")
    var messages: MutableList<Message>? = null
)
