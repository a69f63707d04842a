/*
 * Actions for the card playback view model: query records by date, replace the record list, report
 * SD card presence or empty results, set a time range, and play a record or the next one. Because
 * the interface is sealed, a when over these actions can be exhaustive.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.media.source.impl.local.DeviceStoragePlayback
import java.util.Date

sealed interface CardPlayBackAction : LatteViewModelAction {

    data class QueryAction(val date: Date): CardPlayBackAction

    data class UpdateListAction(val storageList: List<DeviceStoragePlayback.Index>):
        CardPlayBackAction

    /**
     * 传入Date
     */
    data class UpdateDate(val date: Date): CardPlayBackAction

    data class UpdateSDCardAction(val hasSDCard: Boolean): CardPlayBackAction
    /**
     * Singleton actions carry no data, so they are matched by identity.
     */
    object QueryEmpty: CardPlayBackAction

    object NoFindRecord4List : CardPlayBackAction


    data class StartTime(val startTime: Long, val endTime: Long): CardPlayBackAction

    data class PlayRecord(val time: Long): CardPlayBackAction

    /**
     * 播放下一条视频
     */
    data class PlayNextRecord(val currentRecordId: String): CardPlayBackAction

}
