/*
 * Lists the events a card playback view can receive: device connection, empty query results,
 * playing or pausing a CloudRecord, and time changes. Being sealed, a `when` over these subtypes
 * can be exhaustive.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents
import com.brirolin.core.media.source.impl.cloud.CloudRecord

sealed interface CardPlayBackEvent : LatteViewEvents {
    object DeviceConnected : CardPlayBackEvent
    data class QueryEmpty(val message: String) : CardPlayBackEvent
    data class NoFindRecord4List(val message: String) : CardPlayBackEvent
    /**
     * When no index is passed, it is 0.
     */
    data class PlayRecord(val record: CloudRecord, val seekTime: Long, val id: String, val index: Int = 0) : CardPlayBackEvent
    object PauseRecord : CardPlayBackEvent
    data class OnNextPartEvent(val time: Long) : CardPlayBackEvent
    data class PlayStorage(val time: Long) : CardPlayBackEvent
    data class PlayComplete(val index: Int) : CardPlayBackEvent
    data class PlayTimeUpdate(val time: Long) : CardPlayBackEvent
}
