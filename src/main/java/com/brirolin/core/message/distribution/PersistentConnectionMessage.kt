/*
 * Forwards messages to a single registered observer on the main thread. observe replaces any
 * previous observer. dispatch posts delivery to the main looper, or logs and drops the message
 * when no observer is registered.
 */
package com.brirolin.core.message.distribution

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

object PersistentConnectionMessage {

    private var observer: Consumer<Message>? = null

    private val handler = Handler(Looper.getMainLooper())

    private const val TAG = "PersistentConnectionMessage_"

    @JvmStatic
    fun dispatch(message: Message) {
        // The observer is read before posting, so a later observe call does not redirect this
        // message.
        val target = observer
        if (target != null) {
            TGLog.i(TAG, "[dispatch] message = $message")
            handler.post {
                target.deliver(message)
            }
        } else {
            TGLog.i(TAG, "[dispatch] no target.")
        }
    }

    @JvmStatic
    fun observe(consumer: Consumer<Message>) {
        observer = consumer
        TGLog.i(TAG, "[observe] target = $observer")
    }

    private fun Consumer<Message>.deliver(message: Message) {
        this.accept(message)
    }

}
