/*
 * Models one cloud message that Gson fills from JSON keys such as "ossid" and "time"; deviceId has
 * no serialized name, so it binds by field name. toDataSource turns its time span and storage id
 * into a cloud storage media data source.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource

data class Message(
    @SerializedName("id")
    var id: String? = "",

    var deviceId: String? = "",

    @SerializedName("ossid")
    var storageId: String? = "",

    @SerializedName("time")
    var startTime: Long? = 0,

    @SerializedName("end_time")
    var endTime: Long? = 0,

    /**
     * 图片地址
     */
    @SerializedName("image")
    var image: String? = "",

    /**
     * 缩略图地址
     */
    @SerializedName("thumbnail")
    var thumbnail: String? = "",

    @SerializedName("can_play")
    var containsVideo: Boolean? = null,

    /**
     * 消息类型
     */
    @SerializedName("tag")
    var event: Event? = null
) {

    fun toDataSource(): CloudStorageMediaSource.DataSource {
        // A null startTime or endTime is read as 0 here.
        val start = startTime ?: 0L
        var end = endTime ?: 0L
        // 结束时间无效时，使用默认时长
        if (end <= start) {
            end = start + defaultDurationMs
        }
        return CloudStorageMediaSource.DataSource(
            startTime = start,
            endTime = end,
            storageId = storageId
        )
    }

    companion object {
        const val defaultDurationMs = 30000L
    }

}
