/*
 * Defines the cloud playback actions as one sealed set of LatteViewModelAction types, each
 * carrying the inputs for one step: picking a date, querying service, records or categories, or
 * playing a record.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.media.source.impl.cloud.CloudRecord
import java.util.Date

sealed interface CloudPlayBackActions: LatteViewModelAction {

    data class UpdateDate(val date: Date) : CloudPlayBackActions

    data class QueryService(val deviceId: String) : CloudPlayBackActions

    data class QueryRecord(val deviceId: String, val date: Date) : CloudPlayBackActions

    data class PlayRecord(
        val record: CloudRecord,
        val seekTime: Long,
        val index: Int = 0
    ) : CloudPlayBackActions

    /**
     * Both fields have defaults, so this can be built with an empty record id and a start time of
     * 0.
     */
    data class PlayNextRecord(
        val currentRecordId: String = "",
        val startTime: Long = 0L
    ) : CloudPlayBackActions

    data class StartTime(val startTime: Long, val endTime: Long) :
        CloudPlayBackActions

    /**
     * Declared as an object because this action carries no data.
     */
    object NoFindRecord4List : CloudPlayBackActions

    data class QueryCategory(val deviceId: String) : CloudPlayBackActions

}
