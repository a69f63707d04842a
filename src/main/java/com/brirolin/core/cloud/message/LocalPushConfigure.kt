package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

/**
 * 本地推送消息的配置参数
 */
data class LocalPushConfigure(
    @SerializedName("global_status")
    var enable: Boolean? = false,

    @SerializedName("interval")
    var interval: Int? = 0,

    @SerializedName("undisturbed")
    var undisturbed: PushUndisturbed? = null,

    /**
     * String list
     */
    @SerializedName("tag")
    var tagWhichNeedToPush: List<String>? = null
)
