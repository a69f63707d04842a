/*
 * launchService turns the base url into target, adding user, device and uuid query parameters,
 * then sets launched and calls open, which starts an OkHttp websocket carrying the current token
 * and app id. Listener callbacks arrive on OkHttp's threads: onOpen resets the backoff, text
 * frames are parsed and dispatched, and a close or failure goes to scheduleReopen, which posts
 * open to the main-thread handler. The shared fields are guarded by the synchronized methods;
 * destroyConnection clears launched and pending reopens so nothing reconnects.
 */
package com.brirolin.module.socket

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.message.distribution.Message
import com.brirolin.core.message.distribution.PersistentConnectionMessage
import com.google.gson.Gson
import com.tg.appcommon.android.TGLog
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The persistent connection to the camera cloud: a websocket to PersistentConnection.url() (or the
 * url given), authorised with the user's SDK token. Each text frame is a JSON message
 * {"name": ..., "param": ...} and is handed to PersistentConnectionMessage. While launched, a lost
 * connection is opened again after a growing delay (5 s up to 60 s).
 */
object SocketIoManager {

    private const val TAG = "_Persistent__SocketIoManager_"
    private const val MIN_RETRY_MS = 5_000L
    private const val MAX_RETRY_MS = 60_000L

    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    private var socket: WebSocket? = null
    private var launched = false
    /**
     * Doubles after each scheduled reopen and is capped: 5000, 10000, 20000, 40000, then 60000 ms
     * for every later try, until onOpen or launchService resets it.
     */
    private var retryDelay = MIN_RETRY_MS
    private var target: String = ""

    /**
     * Opens the connection for the user. deviceId and uuid, when given (non-zero, non-empty),
     * limit it to that device's messages; url, when given, replaces the platform url.
     */
    @JvmStatic
    @Synchronized
    fun launchService(context: Context, userId: Int, deviceId: Int, uuid: String, url: String) {
        val base = if (url.isNotEmpty()) url else PersistentConnection.url()
        // OkHttp's HttpUrl parses only http and https, so ws and wss are swapped first;
        // newWebSocket takes the http form.
        val http = base.replaceFirst("wss://", "https://").replaceFirst("ws://", "http://").toHttpUrlOrNull()
        if (http == null) {
            TGLog.i(TAG, "[launchService] illegal url: $base")
            return
        }
        val builder = http.newBuilder().addQueryParameter("user_id", userId.toString())
        if (deviceId != 0) builder.addQueryParameter("device_id", deviceId.toString())
        if (uuid.isNotEmpty()) builder.addQueryParameter("uuid", uuid)
        target = builder.build().toString()
        // launched must be set before open, which returns at once otherwise; calling launchService
        // again replaces target and reopens.
        launched = true
        retryDelay = MIN_RETRY_MS
        TGLog.i(TAG, "[launchService] userId = $userId, url = $base")
        open()
    }

    /** Closes the connection and stops reopening it. */
    @JvmStatic
    @Synchronized
    fun destroyConnection(context: Context?) {
        TGLog.i(TAG, "[destroyConnection]")
        launched = false
        // Removing the handler's callbacks drops any reopen already posted.
        handler.removeCallbacksAndMessages(null)
        socket?.close(1000, "destroy")
        socket = null
    }

    @Synchronized
    private fun open() {
        if (!launched) return
        // Cancelling the old socket leaves one live connection; its later failure callback is
        // ignored because socket then points to the new one.
        socket?.cancel()
        // The token and app id are read on every open, so a reopen uses the current values.
        val request = Request.Builder().url(target)
            .header("Authorization", HttpConfigurations.getInstance().userToken)
            .header("X-Tg-App-Id", HttpConfigurations.getInstance().appId)
            .build()
        socket = CoreHttpClient.getOkHttpClient().newWebSocket(request, Listener())
    }

    @Synchronized
    private fun scheduleReopen(ws: WebSocket) {
        // Stale callbacks are ignored: one from a replaced socket, or any later callback for a
        // socket already handled, since socket is null after the first.
        if (!launched || ws !== socket) return
        socket = null
        TGLog.i(TAG, "[scheduleReopen] in $retryDelay ms")
        handler.postDelayed({ open() }, retryDelay)
        retryDelay = minOf(retryDelay * 2, MAX_RETRY_MS)
    }

    private class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            TGLog.i(TAG, "[onOpen]")
            retryDelay = MIN_RETRY_MS
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Malformed JSON is logged and skipped rather than ending the connection.
            val message = try {
                gson.fromJson(text, Message::class.java)
            } catch (e: Exception) {
                null
            }
            if (message != null) PersistentConnectionMessage.dispatch(message)
            else TGLog.i(TAG, "[onMessage] not a message: $text")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            TGLog.i(TAG, "[onClosed] $code $reason")
            scheduleReopen(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            TGLog.i(TAG, "[onFailure] $t")
            scheduleReopen(webSocket)
        }
    }
}
