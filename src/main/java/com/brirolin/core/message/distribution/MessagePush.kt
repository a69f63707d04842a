/*
 * Registers a device push identifier with the backend for one push channel and reports the outcome
 * through a callback. requireBinding posts the id and the channel's string value to /v2/push/id.
 * deliverResult turns the HTTP response into a success Ret or an error Ret.
 */
package com.brirolin.core.message.distribution

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

object MessagePush {

    private const val TAG = "MessagePush_"

    enum class PushChannel(val value: String) {
        ALI("aliyun"), XIAOMI("xiaomi"), OPPO("oppo"), VIVO("vivo"), HUAWEI("huawei"), FCM("google")
    }

    @JvmStatic
    fun requireBinding(id: String, channel: MessagePush.PushChannel, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[requireBinding] id = $id")
        TGLog.i(TAG, "[requireBinding] channel = $channel")

        Http.build()
                .path("/v2/push/id")
                .param("id", id)
                .param("channel", channel.value)
                .post {
                    deliverResult(consumer, it)
                }

    }

    private fun deliverResult(callback: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            callback.accept(Ret.success())
        } else {
            // A missing code falls back to -1 and a missing message to an empty string.
            callback.accept(Ret.error(response.code ?: -1, response.message ?: ""))
        }
    }

}
