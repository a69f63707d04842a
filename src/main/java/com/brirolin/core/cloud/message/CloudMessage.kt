/*
 * Each call builds one Http request and turns its envelope into a Resp or Ret for a Consumer,
 * which therefore runs on the main thread. Errors keep the cloud's code and message, falling back
 * to -1 and empty text. A successful envelope whose data won't parse becomes error -1. Message
 * times pass through toMillis before they leave, for both pages and single lookups.
 * queryAllMessageOfDate chains page requests through queryAllFrom, which shares one growing list
 * until the total is reached.
 */
package com.brirolin.core.cloud.message

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

/**
 * The alarm messages the cloud keeps for the user's devices (list by date, one by id, categories,
 * delete) and each device's push settings. The cloud gives times in seconds; they are handed on in
 * milliseconds, as CloudVideoIndex does.
 */
object CloudMessage {

    /** One page of the messages of the devices on date ("yyyy-MM-dd"), newest first, optionally of some categories only. */
    @JvmStatic
    @JvmOverloads
    fun queryMessageByDate(
        deviceIds: List<String>,
        date: String,
        categoryLabels: List<String>? = null,
        offset: Int = 0,
        limit: Int = 30,
        consumer: Consumer<Resp<MessageByPagination>>
    ) {
        // POST, so the device-id and category lists travel as JSON arrays, and Gson leaves a null
        // categoryLabels out of the body.
        Http.build().path("v2/message/list")
            .param("device_ids", deviceIds)
            .param("date", date)
            .param("tags", categoryLabels)
            .param("offset", offset)
            .param("limit", limit)
            .post { consumer.accept(parsePage(it)) }
    }

    /** All messages of one device on date, read page by page. */
    @JvmStatic
    fun queryAllMessageOfDate(deviceId: String, date: String, consumer: Consumer<Resp<List<Message>?>>) {
        queryAllFrom(deviceId, date, 0, ArrayList(), consumer)
    }

    private fun queryAllFrom(deviceId: String, date: String, offset: Int, collected: MutableList<Message>,
                             consumer: Consumer<Resp<List<Message>?>>) {
        // Asks for a page of PAGE messages from offset, with no categories given.
        queryMessageByDate(listOf(deviceId), date, null, offset, PAGE, Consumer { resp ->
            if (!resp.success) {
                // A failed page ends the whole read with its error, and the messages collected so
                // far are dropped.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
                return@Consumer
            }
            val page = resp.data?.messages ?: mutableListOf()
            collected.addAll(page)
            val total = resp.data?.total ?: 0
            // Stops on an empty page or once the count reaches total. E.g. a total of 250 reads
            // offsets 0, 100 and 200, and the last page of 50 brings the count to 250. A missing
            // total counts as 0, so only the first page is read. The next offset grows by what
            // actually came back, not by PAGE.
            if (page.isEmpty() || collected.size >= total) consumer.accept(Resp.success(collected))
            else queryAllFrom(deviceId, date, offset + page.size, collected, consumer)
        })
    }

    @JvmStatic
    fun queryMessageById(messageId: String, consumer: Consumer<Resp<Message>>) {
        Http.build().path("v2/message/$messageId").get {
            if (it.isSuccess) {
                val message = it.parse(Message::class.java)
                if (message != null) consumer.accept(Resp.success(toMillis(message)))
                else consumer.accept(Resp.error(-1, "error while parse"))
            } else {
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }

    /** The categories of the messages the devices have. */
    @JvmStatic
    fun queryMessageCategory(deviceIds: List<String>, consumer: Consumer<Resp<List<MessageCategory>>>) {
        Http.build().path("v2/message/categories")
            .param("device_ids", deviceIds)
            .post {
                if (it.isSuccess) {
                    val resp = it.parse(MessageCategoryByResp::class.java)
                    // A missing categories list becomes an empty list rather than an error.
                    if (resp != null) consumer.accept(Resp.success(resp.categories ?: mutableListOf()))
                    else consumer.accept(Resp.error(-1, "error while parse"))
                } else {
                    consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                }
            }
    }

    @JvmStatic
    fun deleteMessageById(messageId: String, consumer: Consumer<Ret>) {
        Http.build().path("v2/message/$messageId").delete { consumer.accept(toRet(it)) }
    }

    /** The device's push settings: global switch, interval, undisturbed period, and one switch per category. */
    @JvmStatic
    fun queryPushingSwitch(deviceId: String, consumer: Consumer<Resp<RemotePushConfigure>>) {
        Http.build().path("v2/push/configure/$deviceId").get {
            if (it.isSuccess) {
                val configure = it.parse(RemotePushConfigure::class.java)
                if (configure != null) consumer.accept(Resp.success(configure))
                else consumer.accept(Resp.error(-1, "error while parse"))
            } else {
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }

    /** Replaces the device's push settings; categories not in tagWhichNeedToPush are switched off. */
    @JvmStatic
    fun updatePushingSwitch(deviceId: String, configure: LocalPushConfigure, consumer: Consumer<Ret>) {
        Http.build().path("v2/push/configure/$deviceId")
            .param("global_status", configure.enable)
            .param("interval", configure.interval)
            .param("undisturbed", configure.undisturbed)
            .param("tag", configure.tagWhichNeedToPush)
            .put { consumer.accept(toRet(it)) }
    }

    /**
     * The page size of queryAllFrom, above queryMessageByDate's default of 30, so a day takes
     * fewer round trips.
     */
    private const val PAGE = 100

    private fun parsePage(response: HttpResponse): Resp<MessageByPagination> {
        if (!response.isSuccess) return Resp.error(response.code ?: -1, response.message ?: "")
        val page = response.parse(MessageByPagination::class.java) ?: return Resp.error(-1, "error while parse")
        // Scales every message of the page in place; the page's other fields stay as they are.
        page.messages?.forEach { toMillis(it) }
        return Resp.success(page)
    }

    private fun toMillis(message: Message): Message {
        // E.g. 12 seconds becomes 12000 ms, and null stays null. The message is changed in place,
        // so applying this twice would scale it twice.
        message.startTime = message.startTime?.let { it * 1000 }
        message.endTime = message.endTime?.let { it * 1000 }
        return message
    }

    /**
     * Ret carries only success or the error code and message; any data in the answer is ignored.
     */
    private fun toRet(response: HttpResponse): Ret =
        if (response.isSuccess) Ret.success() else Ret.error(response.code ?: -1, response.message ?: "")
}
