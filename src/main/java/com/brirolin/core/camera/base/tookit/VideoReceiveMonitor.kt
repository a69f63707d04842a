/*
 * Watches the video frames received for one device and reports their health to TGLog and
 * ConsoleEvents. update is called for each frame. For subType 0 frames it counts frames for fps,
 * logs sequence-number gaps, compares arrival spacing with payload-timestamp spacing, and adds
 * bytes to a 15-second average bitrate. Once per stream it also reports the first key frame, until
 * cancel clears the flag. launch schedules reportFps on the main looper, and reportFps calls
 * launch again, so the fps report repeats every 5 s until cancel removes the pending callback.
 */
package com.brirolin.core.camera.base.tookit

import android.os.Handler
import android.os.Looper
import com.brirolin.base.toolkit.asTime
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames

/**
 * deviceId is attached to every ConsoleEvents message this monitor sends.
 */
class VideoReceiveMonitor(val deviceId: String) {
    /**
     * Bound to the main looper, so reportFps runs on the main thread whatever thread calls update.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Zero means no frame has been seen yet, so the gap check is skipped until a non-zero seqno is
     * stored.
     */
    private var lastSeqno: Long = 0
    /**
     * Payload timestamp of the previous subType 0 frame; zero disables the delay check until one
     * is stored.
     */
    private var lastTimestamp: Long = 0
    private var lastArrivalTime: Long = 0
    private var rateWindowStart: Long = 0
    private var rateWindowBytes: Long = 0
    /**
     * A start of zero means the fps window is not open yet; reportFps opens it on its first run.
     */
    private var fpsWindowStart: Long = 0
    private var fpsFrameCount: Long = 0
    /**
     * A separate window for the 15-second average bitrate that is broadcast.
     */
    private var bitrateWindowStart: Long = 0
    private var bitrateWindowBytes: Long = 0
    private var firstKeyFrameSeen = false
    private var lastUpdateTime = 0L

    /**
     * Stops the repeating fps report and re-arms the initial-frame report. The counters and
     * windows are left as they are.
     */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        firstKeyFrameSeen = false
    }

    /**
     * Any Throwable is swallowed, so a failure while logging never reaches the caller.
     */
    fun update(
        nCodecId: Int,
        isPlayback: Int,
        seqno: Int,
        timestampOfCurrentFrame: Int,
        subType: Int,
        avFrames: AVFrames
    ) {
        try {
            if (subType == 0) {
                fpsFrameCount++
                if (lastSeqno != 0L) {
                    // Example: lastSeqno 10 and seqno 13 give missing = 2. A repeated seqno gives
                    // -1 and a backward one gives a negative count; both are nonzero, so both are
                    // reported too.
                    val missing = seqno - lastSeqno - 1
                    if (missing != 0L) {
                        TGLog.i("VideoMonitor_DROP", "" + missing)
                        ConsoleEvents.broadcast(
                            ConsoleEvents.Level.NOTICE,
                            deviceId,
                            "video-frame-dropped",
                            "$missing"
                        )
                    }
                }
                lastSeqno = seqno.toLong()
                checkReceiveDelay(seqno, timestampOfCurrentFrame)

                onFrameData(avFrames)
            }
            // This runs for every subType, not only subType 0.
            if (!firstKeyFrameSeen) {
                // The flag is set only by a key frame with a non-zero codec id. Until one arrives,
                // every frame with codec id 0 and a positive timestamp enqueues the UTC event
                // again.
                if (nCodecId != 0 && avFrames.isKeyFrame) {
                    firstKeyFrameSeen = true
                    TGLog.i("VideoMonitor_FIRST_I_FRAME", "initial-key-frame: seqno = $seqno, size = ${avFrames.data.size}, time = $timestampOfCurrentFrame")
                    // The message holds subType, isPlayback, the frame size in bytes and a codec
                    // label. An unlisted codec id is shown with its number.
                    ConsoleEvents.enqueue(
                        ConsoleEvents.Level.INFO,
                        deviceId,
                        "video-initial-frame",
                        "$subType,$isPlayback,${avFrames.data.size} 字节, ${when(nCodecId) {
                            78 -> "AVC"
                            80 -> "HEVC"
                            10 -> "IJPEG"
                            79 -> "MJPEG"
                            else -> "Unknown (${nCodecId})"
                        }}"
                    )
                } else if (nCodecId == 0 && timestampOfCurrentFrame > 0) {
                    // The timestamp is multiplied by 1000 before it is passed to asTime.
                    ConsoleEvents.enqueue(
                        ConsoleEvents.Level.INFO,
                        deviceId,
                        "video-initial-utc-frame",
                        asTime(timestampOfCurrentFrame * 1000L)
                    )
                }
            }

            if (System.currentTimeMillis() - lastUpdateTime > 10000) {
                lastUpdateTime = System.currentTimeMillis()
            }
        } catch (ignored: Throwable) {

        }
    }

    private fun onFrameData(avFrames: AVFrames) {
        // 计算码率
        rateWindowBytes += avFrames.data.size
        val rateWindowDuration = (System.currentTimeMillis() - rateWindowStart) * 1.0 / 1000
        if (rateWindowStart > 0 && rateWindowDuration >= 1) {
            val bitrateDisplay = rateWindowBytes * 1.0 / rateWindowDuration
            val rate = Math.round(bitrateDisplay / 1024 * 100.0)
            rateWindowStart = System.currentTimeMillis()
            rateWindowBytes = 0
        }
        // Each window starts at zero and is opened by the first frame. That frame's bytes stay
        // counted in the new window.
        if (rateWindowStart == 0L) {
            rateWindowStart = System.currentTimeMillis()
        }

        // 计算码率
        bitrateWindowBytes += avFrames.data.size
        val bitrateDuration = (System.currentTimeMillis() - bitrateWindowStart) * 1.0 / 1000
        // Example: 3,072,000 bytes over 15.0 s gives 3072000 / 15 / 1024 = 200 KB/s.
        if (bitrateWindowStart > 0 && bitrateDuration >= 15) {
            val bitrate = Math.round(bitrateWindowBytes * 1.0 / bitrateDuration / 1024)
            TGLog.i("VideoMonitor_BITRATE", "$bitrate")
            ConsoleEvents.broadcast(
                ConsoleEvents.Level.DEBUG,
                deviceId,
                "video-avg-bitrate",
                "$bitrate KB/s"
            )
            bitrateWindowStart = System.currentTimeMillis()
            bitrateWindowBytes = 0
        }
        if (bitrateWindowStart == 0L) {
            bitrateWindowStart = System.currentTimeMillis()
        }
    }

    /**
     * Removing pending callbacks first means repeated calls leave only one scheduled report. The
     * first report comes 5 s after the call.
     */
    fun launch() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ reportFps(this) }, 5000)
    }

    /**
     * Flags frames that arrive at least 300 ms later than their payload timestamps predict.
     * Example: payload gap 40 and arrival gap 400 ms give 360, which is reported. The payload gap
     * is compared directly with the millisecond arrival gap.
     */
    private fun checkReceiveDelay(seqno: Int, timestamp: Int) {
        val arrivalTime = System.currentTimeMillis()
        if (lastTimestamp > 0) {
            if (lastTimestamp > 0) {
                val arrivalDurationTs = arrivalTime - lastArrivalTime
                val payloadDurationTs = (timestamp - lastTimestamp).toLong()

                // A non-positive payload gap is only logged. It still reaches the threshold test,
                // where a negative gap makes the difference larger.
                if (payloadDurationTs <= 0) {
                    // 服务器给了非法数值
                    TGLog.i("VideoMonitor_WRONG_TS", "$timestamp,$lastTimestamp,$payloadDurationTs")
                }
                // 发现两帧之间时间间隔超出 300ms 的阈值
                if (arrivalDurationTs - payloadDurationTs >= 300) {
                    TGLog.i(
                        "VideoMonitor_TIMEOUT",
                        "$arrivalDurationTs,$payloadDurationTs"
                    )
                    ConsoleEvents.broadcast(
                        ConsoleEvents.Level.DEBUG,
                        deviceId,
                        "video-received-delay",
                        "no:$seqno, interval:$payloadDurationTs, but:$arrivalDurationTs"
                    )
                }
            }
        }
        // Stored on every call, including the first, so the next frame has a reference point.
        lastArrivalTime = arrivalTime
        lastTimestamp = timestamp.toLong()
    }

    /**
     * Example: 100 frames over 5.0 s round to 20 fps. If the window is shorter than 1 s, counting
     * simply continues without a reset.
     */
    private fun reportFps(monitor: VideoReceiveMonitor) {
        try {
            if (monitor.fpsWindowStart > 0) {
                val windowDuration: Double =
                    (System.currentTimeMillis() - monitor.fpsWindowStart) * 1.0 / 1000
                if (windowDuration >= 1) {
                    val fps = Math.round(monitor.fpsFrameCount * 1.0 / windowDuration)
                    TGLog.i("VideoMonitor_FPS", "$fps")
                    // A window with no frames is sent at NOTICE level instead of INFO.
                    if (monitor.fpsFrameCount < 1) {
                        ConsoleEvents.broadcast(
                            ConsoleEvents.Level.NOTICE,
                            monitor.deviceId,
                            "video-avg-fps",
                            "未收到任何视频帧"
                        )
                    } else {
                        ConsoleEvents.broadcast(
                            ConsoleEvents.Level.INFO,
                            monitor.deviceId,
                            "video-avg-fps",
                            "$fps"
                        )
                    }

                    monitor.fpsFrameCount = 0
                    monitor.fpsWindowStart = System.currentTimeMillis()
                }
            }
        } catch (ignored: Throwable) {
        }

        // On the first run this opens the window and zeroes the count. Frames counted before that
        // run are discarded, so the first fps value appears on the next tick.
        if (monitor.fpsWindowStart == 0L) {
            monitor.fpsWindowStart = System.currentTimeMillis()
            monitor.fpsFrameCount = 0
        }

        // The report is re-armed even when the block above threw.
        monitor.launch()
    }
}
