/*
 * Binds a MediaSource to one device. Turning produce on registers a camera AV callback, then
 * either connects the device or starts video and audio; turning it off stops both. The callback
 * forwards frames only while produce is enabled, and it stamps each main video frame and counts it
 * for bitrate and frame-rate figures, which are posted to the main thread. A connect-status
 * listener, registered at the end of construction, restarts both streams after a successful
 * connect if produce is still on. Subclasses supply the four start and stop operations.
 */
package com.brirolin.core.media.source.impl

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.OnICameraAVListener
import java.text.DecimalFormat

abstract class DeviceMediaSource(val deviceFacade: DeviceFacade) : MediaSource() {
    /**
     * Copied onto each main video frame before delivery, and 0 until someone sets it.
     */
    var starterUtcTimestamp: Long = 0L

    init {
        deviceId = deviceFacade.deviceId
    }

    /**
     * When a device is offline, hoped to resume same-work status when it's connected again.
     */
    private val connectStatusListener = Consumer { status: ConnectStatus ->
        onConnectStatusChanged(
            status
        )
    }

    /**
     * Only SUCCESS acts, so other statuses leave the streams as they are. It re-registers the
     * callback before starting, and this is also how streaming starts after onPermissionResult
     * calls connect.
     */
    private fun onConnectStatusChanged(status: ConnectStatus) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][connect-status] status = ${status.status}")
        if (status.status != Status.SUCCESS) {
            return
        }

        /**
         * Resume.
         */
        if (produceEnabled) {

            TGLog.i(TAG, "[$instanceIdentity][$deviceId][connect-status] resume media transport ...")
            deviceFacade.cameraDoNotUseMe?.registerCameraAVListener(internalDeprecatedFramesCallback)
            startVideo()
            startAudio()
        }
    }

    /**
     * On enable, reportSuccess synchronously hands Ret.success() to onPermissionResult. On
     * disable, zeroing bitrateStartTime makes the next video frame start a fresh measurement
     * window.
     */
    override fun enableProduce(enable: Boolean) {
        super.enableProduce(enable)
        if (produceEnabled) {
            reportSuccess { ret: Ret -> onPermissionResult(ret) }
        } else {
            bitrateStartTime = 0L
            stopVideo()
            stopAudio()
        }
    }

    /**
     * This and onBitrate are invoked on the main thread through mainHandler.
     */
    var onFrameRate: Consumer<Double>? = null

    var onBitrate: Consumer<Double>? = null

    private val decimalFormat = DecimalFormat("#.00")
    /**
     * Bytes received since bitrateStartTime; frameCount counts frames over the same window.
     */
    private var receivedSize: Long = 0L
    /**
     * The time of the last rate check; it starts at 0, so the first frame always passes the
     * one-second test.
     */
    private var prevTimeMs: Long = 0L
    private var bitrateStartTime: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    private var frameCount: Long = 0

    /**
     * Averages over the whole window, not the last second, and computes at most about once per
     * second. Example: 30 frames totalling 307200 bytes over 2.0 s give 15.0 FPS and 150 KB/s.
     */
    fun updateReceivedBitrate(data: ByteArray) {

        // The window restarts on the first frame after enabling or after 54,000 frames; at 30 FPS
        // that is 30 minutes.
        if (bitrateStartTime == 0L || frameCount > 54_000) {
            TGLog.i(TAG, "[updateReceivedBitrate] ...")
            TGLog.i(TAG, "[updateReceivedBitrate]   |__reset")
            bitrateStartTime = System.currentTimeMillis()
            receivedSize = 0L
            frameCount = 0L
        }
        receivedSize += data.size
        frameCount++
        if (System.currentTimeMillis() - prevTimeMs > 1000) {
            val durationInSeconds = (System.currentTimeMillis() - bitrateStartTime) / 1000.0
            // The check right after a reset sees under a second and posts nothing, but prevTimeMs
            // still advances, so the next report waits another second.
            if (durationInSeconds >= 1) {
                val fps = frameCount / durationInSeconds
                // receivedSize / 1024 is integer division on Long before dividing by the double,
                // so, for example, 1500 bytes count as 1 KB.
                val bitrate = receivedSize / 1024 / durationInSeconds
                mainHandler.post {

                    onBitrate?.accept(bitrate)
                    onFrameRate?.accept(fps)

                    // Logs only when the window's whole seconds are a multiple of 10, for example
                    // at 10.4 s but not at 11.2 s; a skipped multiple gives no log.
                    if (durationInSeconds.toInt() % BITRATE_PRINT_INTERVAL == 0) {
                        TGLog.i(TAG, "[updateReceivedBitrate] ...")
                        TGLog.i(
                            TAG,
                            "[updateReceivedBitrate]   |__${decimalFormat.format(bitrate)} KB/s"
                        )
                        TGLog.i(TAG, "[updateReceivedBitrate]   |__${decimalFormat.format(fps)} FPS")
                    }
                }
            }
            prevTimeMs = System.currentTimeMillis()
        }
    }

    /**
     * Each method drops frames while produce is off and ignores null frames.
     */
    @Deprecated("Would be removed.")
    val internalDeprecatedFramesCallback: OnICameraAVListener = object : OnICameraAVListener {
        override fun receiveAudioData(avFrame: AVFrames?) {
            if (!produceEnabled) return

            if (null != avFrame) {
                notifyAudioFrame(MediaFrame(avFrame))
            }
        }

        // Sub-stream frames go to the same video consumers, but they skip bitrate counting and
        // timestamp stamping.
        @Deprecated("Deprecated in Java", level = DeprecationLevel.ERROR)
        override fun receiveSubVideoData(avFrame: AVFrames?) {
            if (!produceEnabled) return

            if (null != avFrame) {
                notifyVideoFrame(MediaFrame(avFrame))
            }
        }

        override fun receiveVideoData(avFrame: AVFrames?) {
            if (!produceEnabled) return

            if (null != avFrame) {
                // Counted before stamping, so the figures cover only main-stream video.
                updateReceivedBitrate(avFrame.data)

                avFrame.starterUtcTimestamp = starterUtcTimestamp
                notifyVideoFrame(MediaFrame(avFrame))
            }


        }
    }

    init {
        // Registered last so the listener and the frames callback are ready when it fires.
        deviceFacade.observeConnectStatus(connectStatusListener)
    }

    /**
     * On success the callback is registered. A disconnected device is only told to connect, and
     * the SUCCESS status then starts the streams; otherwise both streams start now. On failure
     * both streams are stopped.
     */
    private fun onPermissionResult(ret: Ret) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableVideoTransport] permission $ret")
        if (ret.success) {
            /**
             * Start video
             */
            deviceFacade.cameraDoNotUseMe?.registerCameraAVListener(internalDeprecatedFramesCallback)

            if (!deviceFacade.connected()) {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableVideoTransport] connect")
                deviceFacade.connect()
            } else {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][enableVideoTransport] start video")
                startVideo()
                startAudio()
            }
        } else {
            stopVideo()
            stopAudio()
        }
    }

    /**
     * Calls the consumer at once on the caller's thread, with no check.
     */
    private fun reportSuccess(consumer: Consumer<Ret>) {
        consumer.accept(Ret.success())
    }

    /**
     * These can run again while already started, for example on enable and then on reconnect, so
     * implementations must tolerate repeat calls.
     */
    abstract fun startVideo()

    abstract fun stopVideo()

    abstract fun startAudio()

    abstract fun stopAudio()

    companion object {
        // In seconds of window time; see the modulo check in updateReceivedBitrate.
        const val BITRATE_PRINT_INTERVAL = 10
        // This TAG is used by code in this class, while inherited MediaSource methods keep logging
        // under MediaSource.TAG.
        const val TAG = "_MediaSource__Device"
    }
}
