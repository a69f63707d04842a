/*
 * Streams a device's server-side event log into ConsoleEvents. start picks the first server and
 * peer id from comma-separated lists and ends any earlier client. It then launches a
 * LoggingListeningClient that connects over TCP to that host on port 18082 and sends the peer id
 * as one line. The client then reads JSON lines and logs each parsed entry. Both start and stop do
 * nothing unless the companion ENABLE flag is set.
 */
package com.brirolin.core.camera.base.tookit

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.tg.appcommon.android.TGLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.Socket

class PeerServerLogging(
    private val deviceId: String,
    private val serverStr: String,
    private val peerId: String
) {
    private var listeningClient: LoggingListeningClient? = null

    fun start() {
        if (!ENABLE) return
        try {
            TGLog.i("PeerServerLogging_", "[start] deviceId = $deviceId, serverStr = $serverStr, peerId = $peerId")
            listeningClient?.stop()

            val firstServer = if (serverStr.contains(",")) {
                serverStr.split(",").let { list ->
                    list.getOrNull(0)
                }
            } else {
                serverStr
            } ?: serverStr
            var serverHost = firstServer.replace("tcp://", "")
            if (serverHost.contains(":")) {
                serverHost = serverHost.split(":")[0]
            }

            val peerId = if (peerId.contains(",")) {
                peerId.split(",").let { list ->
                    list.getOrNull(0)
                }
            } else {
                peerId
            } ?: peerId

            ConsoleEvents.enqueue(
                ConsoleEvents.Level.NOTICE, deviceId, "p2p_server_logging",
                "开始监听 P2PID=${peerId}"
            )

            // Each start builds a fresh client. The previous one was told to stop above.
            this.listeningClient = LoggingListeningClient(deviceId, serverHost, peerId, 18082)
            this.listeningClient?.startClient()
        } catch (e: Throwable) {
            TGLog.i("PeerServerLogging_", "[start] ERR = $e")
        }
    }

    fun stop() {
        if (!ENABLE) return

        ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId, "p2p_server_logging", "结束监听")
        TGLog.i("PeerServerLogging_", "[stop] ")
        this.listeningClient?.stop()
    }

    class LoggingListeningClient(
        private val deviceId: String,
        private val serverIp: String,
        private val p2pId: String,
        private val serverPort: Int
    ) {
        private var socket: Socket? = null
        private var reader: BufferedReader? = null
        private var writer: BufferedWriter? = null
        private var running: Boolean = false

        /**
         * The socket and streams are created and used only on the new thread. The finally block
         * closes them when the loop ends, when the server closes the stream, or when any step
         * throws.
         */
        fun startClient() {
            running = true
            Thread {
                try {
                    socket = Socket(serverIp, serverPort)
                    reader = BufferedReader(InputStreamReader(socket!!.getInputStream()))
                    writer = BufferedWriter(OutputStreamWriter(socket!!.getOutputStream()))
                    // 发送peerId给服务器
                    writer?.write("$p2pId\n")
                    writer?.flush()

                    // 持续接收日志信息
                    while (running) {
                        // A null from readLine means the server closed the connection, which ends
                        // the loop.
                        val logLine = reader?.readLine() ?: break
                        handleLogLine(logLine) // 处理接收到的JSON日志信息
                    }
                } catch (e: Throwable) {
                    TGLog.i("PeerServerLogging_", "[LoggingListeningClient] ERROR: $e")
                } finally {
                    try {
                        reader?.close()
                        writer?.close()
                        socket?.close()
                    } catch (_: Throwable) {
                    }
                }
            }.start()
        }

        /**
         * Only clears the flag. A thread blocked in readLine leaves after the next line arrives or
         * the stream ends, and handleLogLine ignores that last line.
         */
        fun stop() {
            running = false
        }

        // 处理接收到的JSON日志信息
        private fun handleLogLine(logLine: String) {
            if (!running) return
            // A line that does not parse as EventLog becomes null and is dropped. Only the event
            // type and content are logged, not p2pid or timestamp.
            val entry = try {
                Gson().fromJson(logLine, EventLog::class.java)
            } catch (_: Throwable) {
                null
            }
            if (entry != null) {
                ConsoleEvents.enqueue(
                    ConsoleEvents.Level.INFO, deviceId, "p2p_server_logging",
                    "类型=${entry.eventType}， 详情=${entry.logContent}"
                )
            }
        }
    }

    data class EventLog(
        @SerializedName("p2pid") val p2pid: String? = "",
        @SerializedName("timestamp") val timestamp: Long? = 0L,
        @SerializedName("event_type") val eventType: String? = "",
        @SerializedName("log_content") val logContent: String? = "",
    )

    companion object {
        /**
         * Global switch read by start and stop on every instance.
         */
        var ENABLE = false
    }
}
