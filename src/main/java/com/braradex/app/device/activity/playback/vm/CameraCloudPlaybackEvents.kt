/*
 * Defines the events a cloud playback screen can receive as data classes and one object
 * implementing this interface, so a receiver can branch on their type with a when expression.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewEvents
import com.brirolin.core.media.source.impl.cloud.CloudRecord
import com.brirolin.core.media.source.impl.cloud.CloudVideoIndex

interface CameraCloudPlaybackEvents : LatteViewEvents {

    data class QueryEmpty(val message: String) : CameraCloudPlaybackEvents
    data class NoFindRecord4List(val message: String) : CameraCloudPlaybackEvents
    /**
     * PlayRecord and PlayRecordIndex differ only in record type; index falls back to 0 when
     * omitted.
     */
    data class PlayRecord(
        val record: CloudRecord, val seekTime: Long,
        val id: String, val index: Int = 0
    ) : CameraCloudPlaybackEvents

    data class PlayRecordIndex(
        val record: CloudVideoIndex.Record, val seekTime: Long,
        val id: String, val index: Int = 0
    ) : CameraCloudPlaybackEvents

    data class UpdatePlayProgress(val updateTime: Long, val endTime: Long) :
        CameraCloudPlaybackEvents

    data class PlayComplete(val index: Int) : CameraCloudPlaybackEvents
    data class PlayTimeUpdate(val time: Long) : CameraCloudPlaybackEvents
    /**
     * An object, since pausing carries no data.
     */
    object PauseRecord : CameraCloudPlaybackEvents

}
