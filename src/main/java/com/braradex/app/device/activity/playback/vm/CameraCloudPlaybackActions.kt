/*
 * Lists the actions the cloud playback view model accepts. They change the selected date and query
 * cloud service status, records and category by device id. They also play a CloudRecord from a
 * seek time, advance to the next record, report start and end times, and signal that no record was
 * found.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.media.source.impl.cloud.CloudRecord

import java.util.Date

/**
 * Data classes compare by value, so identical actions are equal. NoFindRecord4List is one shared
 * object with no data. PlayRecord's index and both PlayNextRecord fields have defaults, so callers
 * may omit them.
 */
interface CameraCloudPlaybackActions : LatteViewModelAction {

    /**
     * 日期更新
     */
    data class UpdateDate(val date: Date) : CameraCloudPlaybackActions

    /**
     * 云存状态查询
     */
    data class QueryService(val deviceId: String) : CameraCloudPlaybackActions

    /**
     * 云存档案查询
     */
    data class QueryRecord(val deviceId: String, val date: Date) : CameraCloudPlaybackActions

    /**
     * 播放
     */
    data class PlayRecord(val record: CloudRecord, val seekTime: Long, val index: Int = 0) :
        CameraCloudPlaybackActions

    /**
     * 播放下一个
     */
    data class PlayNextRecord(val currentRecordId: String = "", val startTime: Long = 0L) :
        CameraCloudPlaybackActions


    /**
     * 播放起止时间
     */
    data class StartTime(val startTime: Long, val endTime: Long) : CameraCloudPlaybackActions

    /**
     * 录像查询失败
     */
    object NoFindRecord4List : CameraCloudPlaybackActions

    /**
     * 查询云类型
     */
    data class QueryCategory(val deviceId: String) : CameraCloudPlaybackActions

}
