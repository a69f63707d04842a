/*
 * Plays recordings stored on the device through the DeviceFacade camera, starting at seekTime.
 * seek stores a new position and re-enables production. startVideo attaches the playback listener
 * and finish observer, then asks the camera to play from seekTime in CONTINUOUS or SINGLE mode,
 * and stopVideo detaches both and stops. Position reports from the device update onReceiveNextPart
 * and starterUtcTimestamp, and the end of transport pushes a MediaFrame.End.
 */
package com.brirolin.core.media.source.impl.local

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.brirolin.base.toolkit.functions.Observer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.DeviceMediaSource
import com.brirolin.core.media.source.impl.Speed
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog
import com.tg.data.media.OnICameraPlaybackListener
import java.util.Calendar
import java.util.Date

class DeviceStorageMediaSource(deviceFacade: DeviceFacade) : DeviceMediaSource(deviceFacade) {

    private var isPaused = false

    /**
     * Defaults to the start of today, so a startVideo without a prior seek plays from local
     * midnight; playback only starts while this is above zero.
     */
    private var seekTime: Long = todayStartMillis()

    /** 粗略方式，毫秒值
     *
     */
    var onReceiveNextPart: Consumer<Long?>? = null

    /**
     * Read only in startVideo: SINGLE passes true to playback_PlayRecord and CONTINUOUS passes
     * false, so a change takes effect on the next start.
     */
    var productionMode = ProductionMode.CONTINUOUS

    init {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][init] created.")
    }

    enum class ProductionMode {
        /** 连续生产，连续播放
         *
         */
        CONTINUOUS,

        /** 单次播放
         *
         */
        SINGLE;
    }

    /**
     * Takes the current date from the default Calendar and zeroes hour, minute and second; the
     * millisecond field is not touched.
     */
    fun todayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time.time
    }

    @Deprecated("Use onReceiveNextPart instead", ReplaceWith(".onReceiveNextPart = xxx"), level = DeprecationLevel.ERROR)
    fun observeOnNextPartStarted(onReceiveNextPart: Consumer<Long?>) {
        this.onReceiveNextPart = onReceiveNextPart
    }

    fun pause() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][pause] ")
        isPaused = true
        // resume sends this identical instruction, so only isPaused tells the two calls apart for
        // paused().
        sendPauseInstruction()
    }

    fun paused(): Boolean {
        return isPaused
    }

    fun resume() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][resume] ")
        isPaused = false
        sendPauseInstruction()
    }

    fun seek(time: Long) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek] $time ( ${time.asTime()} )")

        // Stored first so the next startVideo plays from here, even when the camera is
        // disconnected and the buffer clear is skipped.
        seekTime = time

        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        if (cameraDoNotUseMe != null && cameraDoNotUseMe.isConnected) {
            cameraDoNotUseMe.playback_clearBuffer()
        }

        enableVideoProduce(true)
    }

    override fun setSpeed(speed: Speed) {
        super.setSpeed(speed)
        // super.setSpeed runs on every call before this check; the instruction itself is sent only
        // while production is enabled and the camera is connected.
        if (!produceEnabled) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][setSpeed] video not enabled.")
            return
        }
        val value = speed.toValue()
        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        if (cameraDoNotUseMe != null && cameraDoNotUseMe.isConnected) {
            deviceFacade.cameraDoNotUseMe?.playback_speed(value)
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][setSpeed] instruction sent, speedValue = $value")
        }
    }

    override fun startAudio() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][startAudio] ")
        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        if (cameraDoNotUseMe != null) {
            if (cameraDoNotUseMe.isConnected) {
                cameraDoNotUseMe.startAudio()
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][startAudio] instruction sent.")
            } else {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][startAudio] not connected.")
            }
        }
    }

    override fun startVideo() {
        val cameraDoNotUseMe = deviceFacade.cameraDoNotUseMe
        if (cameraDoNotUseMe != null && cameraDoNotUseMe.isConnected) {
            // With seekTime zero or below nothing is sent. Otherwise the listener and observer are
            // attached before playback_PlayRecord, so position reports and the finish event have a
            // receiver from the start, and internalSpeed is sent afterwards.
            if (seekTime > 0) {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][startVideo] seekTime = $seekTime, productionMode = $productionMode")
                cameraDoNotUseMe.setPlaybackListener(this.playbackListener)
                cameraDoNotUseMe.onEventVideoPlaybackFinished = onVideoFinished
                cameraDoNotUseMe.playback_PlayRecord(seekTime, productionMode == ProductionMode.SINGLE)
                this.setSpeed(internalSpeed)
            }
        }
    }

    override fun stopAudio() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopAudio] ")
        if (deviceFacade.connected()) {
            deviceFacade.cameraDoNotUseMe?.stopAudio()
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopAudio] instruction sent.")
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopAudio] not connected.")
        }
    }

    override fun stopVideo() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo] ")
        // Uses deviceFacade.connected() rather than the camera's isConnected; when disconnected,
        // the listener and observer stay attached to the camera.
        if (deviceFacade.connected()) {
            deviceFacade.cameraDoNotUseMe?.setPlaybackListener(null)
            deviceFacade.cameraDoNotUseMe?.playback_stopShow()
            deviceFacade.cameraDoNotUseMe?.onEventVideoPlaybackFinished = null
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo] instruction sent.")
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo] not connected.")
        }
    }

    //region private

    private val onVideoFinished = Observer {
        // Held as a field, like playbackListener, so startVideo attaches and stopVideo detaches
        // the same instance; it ends the frame stream with MediaFrame.End.
        onVideoTransportFinished(this)
    }

    private val playbackListener = OnICameraPlaybackListener { timeSeconds ->
        onDeviceSeek(this, timeSeconds)
    }

    // Sends a play-record control instruction with all-zero parameters
    private fun sendPauseInstruction() {
        // The reply goes to onPauseResponse, which only logs it; the log line below does not wait
        // for the reply.
        deviceFacade.instruct
            .create(794)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(0, 0, 0, 0))
            .send {
                onPauseResponse(it)
            }

        TGLog.i(TAG, "[instructPause] sent.")
    }

    //endregion

    override fun playType(): Int {
        return 3
    }

    companion object {
        @Deprecated("")
        const val TAG = "_MediaSource_Local_"

        private fun onVideoTransportFinished(source: DeviceStorageMediaSource) {
            TGLog.i(TAG, "[${source.instanceIdentity}][${source.deviceId}][OnEventVideoTransportFinished]")
            source.notifyVideoFrame(MediaFrame.End())
        }

        private fun onDeviceSeek(source: DeviceStorageMediaSource, seconds: Long) {
            // Example: a report of 3600 seconds becomes 3,600,000 ms, which is passed to
            // onReceiveNextPart and stored as starterUtcTimestamp.
            val millis = seconds * 1000
            val str = DateUtil.getStrToTime(millis)
            TGLog.i(TAG, "[${source.instanceIdentity}][${source.deviceId}][OnDeviceSeek] format = $str   ($millis)")
            source.onReceiveNextPart?.accept(millis)
            source.starterUtcTimestamp = millis
        }

        private fun onPauseResponse(resp: Resp<*>) {
            // Failures are only logged with code and message; nothing else reacts to the reply.
            if (resp.success) {
                TGLog.i(TAG, "[instructPause][onResponse] success")
            } else {
                TGLog.i(TAG, "[instructPause][onResponse] error " + resp.code + ", " + resp.message)
            }
        }
    }
}
