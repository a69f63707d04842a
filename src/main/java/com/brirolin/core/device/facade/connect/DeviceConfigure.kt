package com.brirolin.core.device.facade.connect

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog

/**
 * Finds what is needed to reach a device (its p2p fields and password) and hands it to [callback].
 * Each [require] gives one answer, unless [cancel] is called first.
 */
abstract class DeviceConfigure(
    val deviceId: String,
    private val callback: Consumer<Resp<Device>>,
) {
    @Volatile
    private var generation = 0

    fun require() {
        val asked = ++generation
        TGLog.i(TAG, "[$deviceId][require] $this")
        query { resp ->
            if (asked == generation) {
                callback.accept(resp)
            } else {
                TGLog.i(TAG, "[$deviceId][require] cancelled, answer dropped")
            }
        }
    }

    fun cancel() {
        generation++
    }

    protected abstract fun query(result: Consumer<Resp<Device>>)

    companion object {
        const val TAG = "DeviceConfigure_"
    }
}
