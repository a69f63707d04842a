/*
 * Polls the server until a device reports that it has claimed a bind token, within a time limit.
 * start arms a main-looper timeout and sends the first status query. Each failed reply records its
 * error and schedules another query after a delay, while a successful reply ends the run. The
 * stopped flag and the two handlers are shared state, so stop() cancels both before a new run
 * begins.
 */
package com.brirolin.feature.binding.query

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.google.gson.annotations.SerializedName
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.feature.binding.constants.DeviceBindingError
import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.tg.appcommon.android.TGLog
import io.reactivex.disposables.Disposable

internal class DeviceBindingQuery {
    companion object {
        const val TAG = "DeviceBindingQuery_"
        const val MATCHING_PATH = "/device/matching"

        /**
         * 90 * 1000 = 90,000 ms, which is 90 seconds. This is the starting value of duration.
         */
        const val DEFAULT_DURATION_MS = 90 * 1000L

        const val RETRY_DELAY_MS = 5 * 1000L
    }

    private var pendingQuery: Disposable? = null

    private var stopped = false

    private val retryHandler = Handler(Looper.getMainLooper())

    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Read only when start() schedules the timeout, so a change during a run doesn't move the
     * timeout already armed.
     */
    var duration = DEFAULT_DURATION_MS
    /**
     * The last failure seen, reported on timeout or on a success without a device_id. These values
     * carry over from one start() call to the next.
     */
    private var errorCode = DeviceBindingError.ERROR_TIMEOUT
    private var errorMessage = "binding timeout"

    fun start(bindingConfiguration: String, callback: Consumer<Resp<String>>) {
        // Clears an earlier run's retries and timeout before the flag is reset, so those callbacks
        // can't fire into this run.
        stop()
        stopped = false
        timeoutHandler.postDelayed({ onTimeout(callback) }, duration)
        queryStatus(bindingConfiguration, callback)
    }

    fun stop() {
        stopped = true
        retryHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)

        if (pendingQuery == null || pendingQuery?.isDisposed != true) {
            pendingQuery?.dispose()
        }
    }

    private fun onTimeout(consumer: Consumer<Resp<String>>) {
        stop()
        consumer.accept(Resp.error(errorCode, errorMessage))
    }

    fun queryStatus(bindingConfiguration: String, consumer: Consumer<Resp<String>>) {
        // A malformed configuration yields an empty token, and the query is still sent with it.
        val token = DeviceBindingConfigurationParser.bindToken(bindingConfiguration)
        TGLog.i(TAG, "[query] $token")
        Http.build()
            .path("v2/device/pre-bind/status/$token")
            .get { handleStatusResponse(consumer, bindingConfiguration, it) }
    }

    private fun handleStatusResponse(
        consumer: Consumer<Resp<String>>,
        bindingConfiguration: String,
        resp: HttpResponse
    ) {
        // Drops any retry still queued, so each reply leaves at most one follow-up pending.
        retryHandler.removeCallbacksAndMessages(null)
        // Replies that arrive after stop() or after the timeout are ignored.
        if (stopped) {
            return
        }

        if (resp.isSuccess && resp.data != null) {
            // Stop timeout
            timeoutHandler.removeCallbacksAndMessages(null)
            stop()

            val data = resp.parse(Match::class.java)
            TGLog.i(TAG, "[query][success] resp = ${resp.data}")
            val deviceId = data?.deviceId
            // With no device_id (null or empty) the last recorded error is reported, since the timeout was already
            // cancelled.
            if (!deviceId.isNullOrEmpty()) {
                consumer.accept(Resp.success(deviceId))
            } else {
                consumer.accept(Resp.error(errorCode, errorMessage))
            }
        } else {
            // retry
            errorCode = resp.code?:-1
            errorMessage = resp.message?:""
            retryHandler.postDelayed(
                { retryQuery(bindingConfiguration, consumer) },
                RETRY_DELAY_MS
            )
            TGLog.i(TAG, "[query][error] $errorCode, $errorMessage")
        }
    }

    private fun retryQuery(bindingConfiguration: String, consumer: Consumer<Resp<String>>) {
        queryStatus(bindingConfiguration, consumer)
    }

    internal data class Match(
        @SerializedName("device_id")
        var deviceId: String? = ""
    )
}
