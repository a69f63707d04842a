/*
 * Runs a voice talkback session with a device. start() prepares the shared AudioRecorder, listens
 * for device replies and asks the device to open talkback. Captured PCM then flows from
 * recordListener through transform.emit and transform.consumer into sendFrameInternal, which sends
 * it to the device. Frames go out only after handleResponse sets deviceAllowed from the device's
 * reply to command 818. Recording is started through a main-looper handler with limited retries,
 * and stop() cancels pending retries, pauses recording, unregisters and tells the device to stop.
 */
package com.brirolin.core.device.talk

import android.os.Handler
import android.os.Looper

import androidx.core.util.Consumer

import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.brirolin.core.media.render.AudioMode
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog
import com.tg.data.media.AudioRecorder
import com.tg.data.media.AudioRecorder.Status
import com.tg.data.media.OnICameraRecordListener

/**
 * Device-Talkback
 * 负责开启/关闭设备对讲通道，发送语音消息。
 *
 * talkback 开启条件：设备回复开启指令后，才发送语音数据。
 */
class DeviceTalkback(private val facade: DeviceFacade) {

    companion object {
        private const val TAG = "DeviceTalkback_"
        private const val MAX_RETRY_ATTEMPTS = 5
        const val ERROR_PERMISSION_NOT_GRANTED = -1
        /**
         * Reported through statusConsumer when the device answers command 818 with err 7.
         */
        const val ERROR_CHANNEL_BEING_USED = -2
        private const val RETRY_DELAY_MS = 200L
    }

    /**
     * Only one observer is kept, and a later call replaces it; it gets Ret(true) when the device
     * accepts talkback, or a failure carrying ERROR_CHANNEL_BEING_USED.
     */
    fun observeStatus(consumer: Consumer<Ret>) {
        statusConsumer = consumer
    }

    /**
     * Call before start(): start() attaches the consumer to the current transform, so a transform
     * set afterwards has no consumer and drops its output until the next start().
     */
    fun setTransform(transform: Transform) {
        this.transform = transform
    }

    fun start() {
        TGLog.i(TAG, "[start] ...")

        // The forced flag overrides any mode the caller set.
        if (AudioRecorder.FORCE_MODE_IN_COMMUNICATION) {
            TGLog.i(TAG, "[start] FORCE_MODE_IN_COMMUNICATION")
            mode = AudioMode.MODE_IN_COMMUNICATION
        }
        started = true
        TGLog.i(TAG, "[start] mode = $mode")
        ConsoleEvents.enqueue(
            ConsoleEvents.Level.INFO,
            facade.deviceId,
            "talk-back-start",
            "回声消除 " + (if (mode == AudioMode.MODE_IN_COMMUNICATION) "已启用" else "未启用")
        )
        startTimeMillis = System.currentTimeMillis()
        latencyLogged = false
        retryCount = 0
        // The sample rate is applied before createDefaultAudio; the flag passed is the same
        // MODE_IN_COMMUNICATION check that the console event reports as echo cancellation.
        audioRecorder = AudioRecorder.getInstance()
        audioRecorder?.setAudioSampleRate(sampleRate)
        audioRecorder?.createDefaultAudio(mode == AudioMode.MODE_IN_COMMUNICATION)

        // 先监听设备回复，再传递指令。
        facade.instruct.observeOnReceive(instructionConsumer)
        // When disconnected no start instruction is sent; recording still begins, but
        // sendFrameInternal drops every frame until connected.
        if (facade.connected()) {
            // 隐藏功能：是否自动开启对讲。
            if (instructionAuto) {
                facade.cameraDoNotUseMe?.startSpeaking()
                TGLog.i(TAG, "[start] |__ instruction sent to device.")
            } else {
                TGLog.i(TAG, "[start] |__ instructionAuto FALSE.")
            }
        }
        // Installed before recording starts, so the first captured frames already reach
        // sendFrameInternal.
        transform.consumer = Consumer { pData: ByteArray -> sendFrameInternal(pData) }
        startRecordWithRetry()
    }

    fun stop() {
        TGLog.i(TAG, "[stop] ")
        started = false
        // Cancels any recording retry still queued, so a stopped session cannot start recording
        // later.
        handler.removeCallbacksAndMessages(null)
        if (audioRecorder?.status == Status.STATUS_START) {
            audioRecorder?.pauseRecord()
        }
        facade.instruct.unObserveOnReceive(instructionConsumer)
        // Unlike start(), this is not gated on facade.connected().
        if (instructionAuto) {
            facade.cameraDoNotUseMe?.stopSpeaking()
            TGLog.i(TAG, "[stop] |__ instruction sent to device.")
        } else {
            TGLog.i(TAG, "[start] |__ instructionAuto FALSE.")
        }
    }

    @Deprecated("Would be delete in the feature.")
    fun enableAEC() {
    }

    private fun startRecordWithRetry() {
        TGLog.i(TAG, "[startRecordWithRetry] attempts: $retryCount")
        if (retryCount < MAX_RETRY_ATTEMPTS) {
            // 如果是0就立刻执行，否则延迟后重试。
            val delay = if (retryCount == 0) 0L else RETRY_DELAY_MS
            TGLog.i(TAG, "[startRecordWithRetry] Try again in $delay ms ...")
            handler.postDelayed({ tryStartRecord() }, delay)
        } else {
            TGLog.i(TAG, "[retryStartRecord] Maximum retry attempts reached.")
        }
    }

    private fun tryStartRecord() {
        val status = audioRecorder?.status
        TGLog.i(TAG, "[startRecordWithRetry] current status: $status")
        // Only READY or PAUSE can start recording; any other status, including null when there is
        // no recorder, schedules another try.
        when (status) {
            Status.STATUS_READY,
            Status.STATUS_PAUSE,
            -> {
                audioRecorder?.startRecord(recordListener)
                TGLog.i(TAG, "[startRecordWithRetry] Started.")
            }
            else -> {
                startRecordWithRetry()
            }
        }
        // The next try is scheduled before this increment, so a failed first try reschedules at 0
        // ms, later ones at 200 ms, and tries stop once a check sees retryCount at 5.
        retryCount++
    }

    private fun sendFrameInternal(bFrameData: ByteArray) {
        // 16000 Hz selects 10, any other rate, such as the default 8000, selects 2.
        val audioBits = if (sampleRate == 16000) 10 else 2
        if (!facade.connected()) {
            return
        }
        // Logged once per start(), since start() resets latencyLogged.
        if (!latencyLogged) {
            // 第一次采集到数据时，记录从开始到现在的耗时。
            TGLog.i(
                TAG,
                "[Latency-of-Initial-Capture] " + (System.currentTimeMillis() - startTimeMillis) + " ms"
            )
            latencyLogged = true
        }
        // Frames captured before the device reply are dropped, not buffered.
        if (started && deviceAllowed) {
            facade.cameraDoNotUseMe?.sendAudioData(bFrameData, audioBits)
        } else {
            TGLog.i(TAG, "[sendFrameInternal] not send , started = $started, deviceAllowed = $deviceAllowed")
        }
    }

    /**
     * Only replies with id 1 and cmd 818 count; err 0 and 3 allow sending (3 also falls back to
     * startSpeakingOld), err 7 stops, and any other err leaves deviceAllowed unchanged.
     */
    private fun handleResponse(instruction: Instruction) {
        val data = instruction.data ?: return
        if (instruction.id == 1) {
            val resp = AVIOCTRLDEFs.Tcis_ErrorResp(data)
            if (resp.cmd == 818) {
                val err = resp.err
                if (err == 0) {
                    TGLog.i(TAG, "[onReceiveResponse] Ok, device support new instruction.")
                    deviceAllowed = true
                    statusConsumer?.accept(Ret(true))
                } else if (err == 3) {
                    deviceAllowed = true
                    TGLog.i(TAG, "[onReceiveResponse] Device un-support, send old instruction.")
                    // 设备不支持新指令，改用旧指令。
                    facade.cameraDoNotUseMe?.startSpeakingOld()
                    statusConsumer?.accept(Ret(true))
                } else if (err == 7) {
                    TGLog.i(TAG, "[onReceiveResponse] Talkback channel being used.")
                    // 对讲通道被占用。
                    handler.post { stop() }
                    statusConsumer?.accept(Ret(false, ERROR_CHANNEL_BEING_USED, "talkback channel is already in use"))
                }
            }
        }
    }

    private var statusConsumer: Consumer<Ret>? = null

    var started = false
        private set
    private var audioRecorder: AudioRecorder? = null

    private var retryCount = 0
    /**
     * Record retries and the deferred stop all run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var startTimeMillis: Long = 0

    // 用来统计开始到第一次有拾音数据的时间
    private var latencyLogged = false

    // 设备是否允许对讲，由设备回复的指令决定
    var deviceAllowed = false

    // 隐藏功能：是否自动开启对讲
    internal var instructionAuto = true

    private val instructionConsumer: Consumer<Instruction> = Consumer { handleResponse(it) }

    // 采集到的数据先经过替换操作
    private val recordListener: OnICameraRecordListener = OnICameraRecordListener { transform.emit(it) }

    /**
     * 替换操作，对原来的数据进行修改操作。
     * 默认直接透传到远端。
     */
    private var transform: Transform = PassThroughTransform()
    /**
     * Read by start() to pick the recorder setup; change it before start().
     */
    var mode = AudioMode.MODE_NORMAL

    /**
     * 对讲采样率
     */
    var sampleRate = 8000
        set(value) {
            field = value
        }
}
