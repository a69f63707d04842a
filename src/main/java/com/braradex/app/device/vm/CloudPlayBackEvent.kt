/*
 * Events that the cloud playback view model posts to its screen: empty-day and no-record notices
 * with a localized message, requests to play a record from a seek time, pause, progress,
 * completion and time updates.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents
import com.brirolin.core.media.source.impl.cloud.CloudRecord
import com.brirolin.core.media.source.impl.cloud.CloudVideoIndex

sealed interface CloudPlayBackEvent : LatteViewEvents {

    data class QueryEmpty(
        val message: String
    ) : CloudPlayBackEvent

    data class NoFindRecord4List(
        val message: String
    ) : CloudPlayBackEvent


    /**
     * The view model fills id from the record's id() extension; index defaults to 0.
     */
    data class PlayRecord(
        val record: CloudRecord,
        val seekTime: Long,
        val id: String,
        val index: Int = 0
    ) : CloudPlayBackEvent

    data class PlayRecordIndex(
        val record: CloudVideoIndex.Record,
        val seekTime: Long,
        val id: String,
        val index: Int = 0
    ) : CloudPlayBackEvent

    object PauseRecord : CloudPlayBackEvent

    data class UpdatePlayProgress(
        val updateTime: Long,
        val endTime: Long,
    ) : CloudPlayBackEvent

    /**
     * index is the position in the cached index list that was current when the last entry had
     * finished.
     */
    data class PlayComplete(
        val index: Int
    ) : CloudPlayBackEvent


    data class PlayTimeUpdate(
        val time: Long
    ) : CloudPlayBackEvent

}
