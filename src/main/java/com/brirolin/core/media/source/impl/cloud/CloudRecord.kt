/*
 * Represents one cloud recording entry that Gson fills from the playback response. It can be
 * turned into a playback data source, and if the server's end time is missing or not after the
 * start, a default length is added.
 */
package com.brirolin.core.media.source.impl.cloud

import com.google.gson.annotations.SerializedName
import com.brirolin.core.cloud.message.Event

@Deprecated("Use 'CloudVideoIndex' instead", level = DeprecationLevel.WARNING)
data class CloudRecord(
    @SerializedName(value = "recording_mode") var recordMode :String?="", /*录制模式，枚举值有 CONTINUOUS（常录，录制模式设置为连续录像）；INCIDENT（事件录制模式设置为事件录制）*/
    @SerializedName(value = "start_time") var startTime:Long?=0L,/*记录开始时间*/
    @SerializedName(value = "end_time") var endTime:Long?=0L,/*记录结束时间*/
    @SerializedName(value = "ossid") var storageId:String?="",/*云端录像的存储 id,用来访问云存储视频*/
    @SerializedName(value = "thumbnail") var thumbnail:String?="",
    @SerializedName(value = "tag") var event:Event?=null
    ){
    /**
     * This is true only when the mode string equals INCIDENT exactly. A null, empty or CONTINUOUS
     * mode gives false.
     */
    fun isIncidentMode():Boolean{
        return RECORD_MODE_INCIDENT == recordMode
    }
    companion object{
        private const val DEFAULT_EVENT_DURATION = 30 * 1000L
        const val RECORD_MODE_CONTINUOUS = "CONTINUOUS"//录制模式，枚举值有 CONTINUOUS（常录，录制模式设置为连续录像）；
        const val RECORD_MODE_INCIDENT = "INCIDENT"//录制模式，枚举值有 INCIDENT（事件录制模式设置为事件录制）；
    }

    fun toDataSource():CloudStorageMediaSource.DataSource{
        // Null times count as 0. If the end is not after the start, the end becomes the start plus
        // 30000 ms. For example, start 4000 with end 4000 gives end 34000.
        val st=startTime?:0
        val et=endTime?:0
        //结束时间无效时使用默认时长
        val ett=if(et<=st) st+DEFAULT_EVENT_DURATION else et
        return CloudStorageMediaSource.DataSource(st, ett,storageId)
    }
}
