/*
 * Fetches a device's cloud recordings for one date over HTTP and hands the result to a consumer as
 * a Resp. query builds the path from the device id and date, then passes the asynchronous response
 * to onPlaybackResponse. That method reports an empty JSON array as ERROR_NO_RECORD and parses
 * other bodies into a CloudRecordCollection. It also scales each entry's times from seconds to
 * milliseconds and reports a null parse as code -1. Each branch calls the consumer exactly once.
 */
package com.brirolin.core.media.source.impl.cloud

import androidx.core.util.Consumer
import com.google.gson.JsonArray
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp

/**
 * 查询当天视频
 */
@Deprecated("Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
class CloudStoragePlayback(val deviceId: String) {
    @Deprecated("Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
    fun query(date: String, consumer: Consumer<Resp<List<CloudRecord>>>) {
        val pathV2 = "v2/cloud/video/${deviceId}/${date}"
        Http.build().path(pathV2).get { response ->
            onPlaybackResponse(consumer, response)
        }
    }

    companion object {
        const val TAG = "CloudStoragePlayback_"
        const val ERROR_NO_RECORD = -100
        fun onPlaybackResponse(
            consumer: Consumer<Resp<List<CloudRecord>>>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                // The array check comes before parsing because an empty array means no recordings
                // exist for that day. A non-empty array falls through to parse.
                if (response.data is JsonArray) {//返回空数组表示当天没有录像
                    val jsonArray = response.data as JsonArray
                    if (jsonArray.size() <= 0) {
                        val error = "no data today"
                        consumer.accept(Resp.error(ERROR_NO_RECORD, error))
                        return
                    }
                }
                val collection = response.parse(CloudRecordCollection::class.java)
                if (collection != null) {
                    //秒转换为毫秒
                    collection.events?.forEach {
                        // Times are converted in place, so 60 becomes 60000. toDataSource relies
                        // on this, since it adds its default duration in milliseconds.
                        it.startTime?.let { startTime ->
                            it.startTime = startTime * 1000
                        }
                        it.endTime?.let { endTime ->
                            it.endTime = endTime * 1000
                        }
                    }
                    // events may be null, so a success can carry a null list.
                    consumer.accept(Resp.success(collection.events))
                } else {
                    val error = "error while parse"
                    consumer.accept(Resp.error(-1, error))
                }
            } else {
                // A missing HTTP code or message falls back to -1 or an empty string.
                val code = response.code ?: -1
                val message = response.message ?: ""
                consumer.accept(Resp.error<List<CloudRecord>>(code, message))
            }
        }
    }
}
