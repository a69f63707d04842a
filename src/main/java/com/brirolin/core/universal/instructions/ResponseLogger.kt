/*
 * Logs a device response under a tag and prefix, then returns its success flag so callers can log
 * and branch in one call.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog

internal object ResponseLogger {
    fun logResponse(consumer: Consumer<*>, consumerName: String, prefix: String, resp: Resp<*>, tag: String): Boolean {
        TGLog.i(tag, "$prefix$resp")
        return resp.success
    }
}
