/*
 * Queries a device's cloud video index for one date and reports the recordings to a consumer as a
 * Resp. query requests the videos path and passes the response to onIndexResponse. That method
 * treats an empty JSON array as ERROR_NO_RECORD and otherwise parses the body into IndexResp. It
 * converts each Record's start and end from seconds to milliseconds in place and then delivers the
 * list. A null parse gives code -1, and a failed request forwards the response's code and message.
 * Record.toDataSource turns a converted entry into a playback source.
 */
package com.brirolin.core.media.source.impl.cloud

import androidx.core.util.Consumer
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp

class CloudVideoIndex(val deviceId: String) {
    fun query(date: String, consumer: Consumer<Resp<List<Record>>>) {
        Http.build()
            .path("v2/cloud/videos/${deviceId}/${date}")
            .get { response ->
                onIndexResponse(consumer, response)
            }
    }

    data class Record(
        @SerializedName(value = "start_time") var startTime: Long? = 0L,/*记录开始时间*/
        @SerializedName(value = "end_time") var endTime: Long? = 0L,/*记录结束时间*/
        @SerializedName(value = "ossid") var storageId: String? = "",/*云端录像的存储 id,用来访问云存储视频*/
    ) {
        /**
         * Null times count as 0. An end at or before the start is replaced by the start plus 30000
         * ms, so start 5000 with end 0 yields end 35000.
         */
        fun toDataSource(): CloudStorageMediaSource.DataSource {
            val st = startTime ?: 0
            val et = endTime ?: 0
            //结束时间无效时使用默认时长
            val ett = if (et <= st) st + DEFAULT_EVENT_DURATION else et
            return CloudStorageMediaSource.DataSource(st, ett, storageId)
        }

        companion object {
            private const val DEFAULT_EVENT_DURATION = 30 * 1000L
        }
    }

    /**
     * Gson target for the whole body. Only records reaches the consumer here, and decryptKey is
     * parsed but not passed on.
     */
    data class IndexResp(
        @SerializedName("des_key") var decryptKey: String? = "",
        @SerializedName("items") var records: List<Record>? = null,
    )

    companion object {
        const val TAG = "CloudVideoIndex_"
        const val ERROR_NO_RECORD = -100
        fun onIndexResponse(
            consumer: Consumer<Resp<List<Record>>>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                // An empty array is how the server says there are no recordings that day, so it
                // returns early with ERROR_NO_RECORD. A non-empty array still goes on to parse.
                if (response.data is JsonArray) {//返回空数组表示当天没有录像
                    val jsonArray = response.data as JsonArray
                    if (jsonArray.size() <= 0) {
                        val error = "no data today"
                        consumer.accept(Resp.error(ERROR_NO_RECORD, error))
                        return
                    }
                }
                val resp = response.parse(IndexResp::class.java)
                if (resp != null) {
                    //秒转换为毫秒
                    resp.records?.forEach {
                        // Conversion happens in place, so 90 seconds becomes 90000. toDataSource
                        // expects milliseconds.
                        it.startTime?.let { startTime ->
                            it.startTime = startTime * 1000
                        }
                        it.endTime?.let { endTime ->
                            it.endTime = endTime * 1000
                        }
                    }
                    // records may be null, in which case the success carries a null list.
                    consumer.accept(Resp.success(resp.records))
                } else {
                    val error = "error while parse"
                    consumer.accept(Resp.error(-1, error))
                }
            } else {
                // A missing HTTP code becomes -1 and a missing message becomes an empty string.
                val code = response.code ?: -1
                val message = response.message ?: ""
                consumer.accept(Resp.error<List<Record>>(code, message))
            }
        }
    }
}
