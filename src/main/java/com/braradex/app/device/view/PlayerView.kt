/*
 * Plays one device's video in three modes, live (0), cloud storage (1) and storage card (2), each
 * built from a media source paired with a DeviceMediaRender and its own ZoomableTextureView.
 * initMedia builds all three pipelines from one DeviceFacade and must be called before any other
 * playback call, or the nullable sources and renders stay null and those calls do nothing.
 * switchRender sets playMode, stops every pipeline and attaches the chosen render into the
 * videoPlayer container. The start and stop methods for each mode toggle source production and
 * render playback, guarded by atomic flags. Connection, first-frame, timestamp, recording and
 * cloud-fetch callbacks drive the loading, error, play-button and recording overlays and are
 * forwarded to the public listener properties.
 */
package com.braradex.app.device.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.util.Consumer

import coil.load

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutPlayerViewBinding
import com.braradex.app.device.utils.formatTime
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat3
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.render.DeviceScreenRecord
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource
import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource
import com.brirolin.core.media.source.impl.live.LiveResolutions
import com.brirolin.core.media.source.impl.local.DeviceStorageMediaSource
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.module.media.play.util.BitmapUtil

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, styleAttr: Int = 0) : FrameLayout(context, attributeSet, styleAttr) {

    /**
     * 设备信息
     * 所有Media相关定义与链接都基于[DeviceFacade]设备基类
     * */
    var deviceFacade: DeviceFacade? = null
        private set
    private var deviceId: String? = null

    /**
     * Cleared by startLive and set by the live first-frame callback. A later SUCCESS connection
     * status hides the loading overlay only once this is true, so the spinner stays up through a
     * reconnect until a frame has actually been drawn.
     */
    private val liveRendered = AtomicBoolean(false)
    /**
     * Sums the byte length of each live frame's data since preTime; both are reset every 3 seconds
     * and when the first live frame is rendered.
     */
    private var frameNum = 0L
    private var preTime = 0L

    private var liveMediaSource: DeviceLiveMediaSource? = null
    private var liveMediaRender: DeviceMediaRender? = null
    /**
     * compareAndSet on this flag makes startLive and stopLive no-ops when repeated. The flag also
     * gates resize, isMute, resolution queries and resolution switching for live mode.
     */
    private val liveEnabled = AtomicBoolean(false)

    /**
     * Same start/stop guard as liveEnabled, for the storage card pipeline (startCard/stopCard) and
     * the cloud pipeline (startCloud/stopCloud).
     */
    private val storageEnabled = AtomicBoolean(false)
    private var storageMediaSource: DeviceStorageMediaSource? = null
    private var storageMediaRender: DeviceMediaRender? = null
    private val cloudStorageEnabled = AtomicBoolean(false)
    private var cloudStorageMediaSource: CloudStorageMediaSource? = null
    private var cloudStorageMediaRender: DeviceMediaRender? = null
    /**
     * Created in initMedia around the same DeviceFacade; read-only from outside.
     */
    var basicInstruction: BasicInstruction? = null
        private set
    /**
     * Start time of the last requested playback segment. A repeated request with the same nonzero
     * time returns early, and timestamp updates are forwarded only when strictly greater. Example:
     * with 10000 stored, an update of 9500 is dropped and 10040 is forwarded.
     */
    private var currentBackVideoStart = 0L

    /**
     * Mirrors whether the most recent ConnectStatus was SUCCESS; read through isConnected().
     */
    private val isConnected = AtomicBoolean(false)
    /**
     * Holds only the live render's texture view; the card and cloud renders create their own
     * views, which are not exposed.
     */
    var zoomableTextureView: ZoomableTextureView? = null
        private set

    /**
     * Set false by playStorage and playCloudRecord, and set true by prepareHandler one second
     * after the storage render starts or the cloud fetch succeeds. Until then, playback timestamp
     * updates are not forwarded to listeners.
     */
    protected var isPrepared = false

    private var recordDuration = 0L
    /**
     * True between a successful start and the finish callback in screenRecord.
     */
    var isScreenRecording = false
        private set

    /**
     * Reports whether the source for the current playMode is producing; a null source or playMode
     * -1 gives false.
     */
    val isPlaying: Boolean get() {
        return when (playMode) {
            0 -> {
                liveMediaSource?.isProducingEnabled()
            }
            1 -> {
                cloudStorageMediaSource?.isProducingEnabled()
            }
            2 -> {
                storageMediaSource?.isProducingEnabled()
            }
            else -> false
        } ?: false
    }

    fun hideError() {
        binding.llError.visibility = View.GONE
    }

    fun showError() {
        hideLoading()
        binding.llError.visibility = View.VISIBLE
        LogUtils.e(">>>>>>>>>>> showError <<<<<<<<<<<")
    }

    /**
     * Inflated without attaching, then added at -1 by -1 (match parent in both directions).
     * Property initializers run in declaration order, so every property declared below can use
     * binding.
     */
    private val binding = LayoutPlayerViewBinding.inflate(LayoutInflater.from(context), this, false).also {
        addView(it.root, LayoutParams(-1, -1))
    }

    /**
     * Runs on the main looper. Any message it receives marks playback as prepared. Callers remove
     * pending messages before posting, so only the most recent one-second delay takes effect.
     */
    protected val prepareHandler = Handler(Looper.getMainLooper()) {
        isPrepared = true
        true
    }

    /**
     * 0: live, 1: cloud storage, 2: sd card
     * */
    var playMode: Int = -1
        private set(value) {
            field = value
            LogUtils.e("change playMode ${field}")
        }
    /**
     * Only read by the connection observer: unless it is true, a SUCCESS status does not hide the
     * error and a pending status does not show loading.
     */
    var isDeviceOpen: Boolean? = true

    /**
     * True while a render is attached to binding.videoPlayer. switchRender detaches currentRender
     * only when this is true and attaches the new render only when it is false, so at most one
     * render sits in the container.
     */
    private val isDetach = AtomicBoolean(false)

    private var currentRender: DeviceMediaRender? = null
    /**
     * Registered with the facade in initMedia. It hops to the UI thread, forwards the status to
     * observeConnectStatus before updating isConnected, and changes overlays only in live mode:
     * FAILED or DISCONNECTED_BY_DEVICE shows the retry error, SUCCESS clears it, and any other
     * status shows loading.
     */
    private val _observeConnectStatus = Consumer<ConnectStatus> {
        ThreadUtils.runOnUiThread {
            observeConnectStatus?.accept(it)
            isConnected.set(it.status == Status.SUCCESS)
            when (it.status) {
                Status.FAILED, Status.DISCONNECTED_BY_DEVICE -> {
                    if (playMode == 0) {
                        hideLoading()
                        selfShowError()
                    }
                }
                Status.SUCCESS -> {
                    if (liveRendered.get()) {
                        hideLoading()
                    }
                    if (this@PlayerView.isDeviceOpen == true) {
                        //播放模式才hideError
                        if (playMode == 0) {
                            hideError()
                        }
                    }
                    // Fires on every SUCCESS status, in any play mode.
                    deviceFacade?.let { it1 -> observeDeviceConnectSuccess?.invoke(it1) }
                }
                else -> {
                    if (this@PlayerView.isDeviceOpen == true) {
                        //播放模式才出现loading
                        if (playMode == 0) {
                            showLoading()
                        }
                    }
                }
            }
        }
    }

    var observeDeviceConnectSuccess: ((DeviceFacade) -> Unit)? = null
    var observeConnectStatus: Consumer<ConnectStatus>? = null
    var onFpsChange: ((Int) -> Unit)? = null
    var onSingleTipClickListener: (() -> Unit)? = null
    var onStorageTimeUpdate: ((Long) -> Unit)? = null
    var onCloudStorageTimeUpdate: ((Long) -> Unit)? = null
    var onStorageReceiveNextPart: ((Long?) -> Unit)? = null
    var observeBackFirstFrameRendered: (() -> Unit)? = null
    var observeLiveFirstFrameRendered: ((DeviceFacade) -> Unit)? = null
    var observeDeviceLose: (() -> Unit)? = null
    var onPlayModelActiveChange: (() -> Unit)? = null

    /**
     * Last mute choice for each mode, stored by switchAudio and reapplied when that mode starts.
     * Live starts muted because its default is true, while card and cloud start unmuted.
     */
    private var lastCardAudioMute = false
    private var lastCloudAudioMute = false
    var lastLiveAudioMute = true
    private val liveFrameRateTimestamp = AtomicLong(0)
    /**
     * 所有模式下的视频帧均可自行订阅
     * */
    private val onReceiveLiveVideoFrame = Consumer<MediaFrame> {
        hideThumbnail(false)
        frameNum += it.data.data.size
        val ct = System.currentTimeMillis()
        if (ct - preTime > 3000) {
            val frameRate = 1f * frameNum / (ct - preTime)
            frameNum = 0
            preTime = ct
            onFpsChange?.invoke(frameRate.toInt())
            /**
             * 每3秒检测一次帧率
             * */
        }
    }

    /**
     * Registered on the storage and cloud sources in initMedia and unregistered in onDestroy.
     */
    private val onReceiveStorageVideoFrame = Consumer<MediaFrame> {
    }

    private val onReceiveCloudVideoFrame = Consumer<MediaFrame> {
    }

    /**
     * Cache for querySupportedResolutions. It is refilled only by a successful query, so later
     * calls return the cached list without asking the device again.
     */
    private val resolutionList = mutableListOf<LiveResolutions>()

    /**
     * Applies only in live mode. The retry button asks the facade to connect and then calls
     * onResume, which restarts the pipeline for the current mode.
     */
    private fun selfShowError() {
        if (playMode != 0) {
            return
        }
        binding.errorIcon.setImageResource(R.mipmap.ic_video_load_error)
        binding.errorText.setText(R.string.video_load_error)
        binding.btnError.setOnClickListener {
            deviceFacade?.connect()
            onResume()
        }
        showError()
    }

    /**
     * Builds the live, storage and cloud pipelines and registers the connection observer. It reads
     * _obtainCloudStatusObserver, which is declared further down the class, so it must run after
     * construction has finished. Returns the same facade so callers can chain.
     */
    fun initMedia(deviceFacade: DeviceFacade): DeviceFacade {
        LogUtils.e("==========initMedia============")
        deviceId = deviceFacade.deviceId
        deviceFacade.observeConnectStatus(_observeConnectStatus)
        this.deviceFacade = deviceFacade
        basicInstruction = BasicInstruction(deviceFacade)
        liveMediaSource = DeviceLiveMediaSource(deviceFacade).also {
            it.observeFirstFrameReceived {
                LogUtils.e(">>>>  DeviceLiveMediaSource observeFirstFrameRendered  <<<<")
            }
            // Each frame-rate report from the live source clears the loading and error overlays,
            // even before the first frame is rendered.
            it.onFrameRate = Consumer {
                hideLoading()
                hideError()
            }
        }
        // liveMediaSource was assigned just above, so the non-null assertion holds here.
        liveMediaRender = DeviceMediaRender(context, liveMediaSource!!, ZoomableTextureView(context).apply {
            zoomableTextureView = this
            setOnSingleTipClickListener {
                onSingleTipClickListener?.invoke()
            }
        }).also {
            // Resets the fps window so the first measurement starts when rendering starts, not
            // from time zero.
            it.observeFirstFrameRendered {
                LogUtils.e(">>>>  live observeFirstFrameRendered  <<<<")
                frameNum = 0
                preTime = System.currentTimeMillis()
                hideThumbnail()
                liveRendered.set(true)
                hideLoading()
                observeLiveFirstFrameRendered?.invoke(deviceFacade)
            }
            it.setRenderStatusObserver(object : DeviceMediaRender.RenderStatusObserver {
                override fun onStart() {
                    LogUtils.e("RenderStatusObserver onStart")
                }

                override fun onComplete() {
                    LogUtils.e("RenderStatusObserver onComplete")
                }
            })
            // The three renders share this recording overlay logic. onStart zeroes the shown time,
            // and each duration update stops the blinking icon started by showRecordStatus and
            // stores the time that screenRecord later compares with 1500.
            it.screenRecord().setRecordStatusObserver(object : DeviceScreenRecord.RecordStatusObserver {
                override fun onStart() {
                    recordDuration = 0L
                    binding.llRecordStatus.visibility = View.VISIBLE
                    binding.recordTime.text = formatTime(0L)
                }

                override fun onComplete(result: Boolean) {
                }

                override fun onDurationUpdate(time: Long) {
                    binding.iconRecord.clearAnimation()
                    recordDuration = time
                    binding.recordTime.text = formatTime(time)
                }
            })
        }

        storageMediaSource = DeviceStorageMediaSource(deviceFacade).apply {
            productionMode = DeviceStorageMediaSource.ProductionMode.SINGLE
            onReceiveNextPart = Consumer {
                LogUtils.e("onReceiveNextPart >>>>> ${it}")
                onStorageReceiveNextPart?.invoke(it)
            }
            this.observeVideoFrame(onReceiveStorageVideoFrame)
        }
        storageMediaRender = DeviceMediaRender(context, storageMediaSource!!, ZoomableTextureView(context).apply {
            setOnSingleTipClickListener {
                onSingleTipClickListener?.invoke()
            }
        }).also {
            it.observeFirstFrameRendered {
                LogUtils.e(">>>>  sdcard observeFirstFrameRendered  <<<<")
                hideThumbnail()
                hideLoading()
                hideError()
                observeBackFirstFrameRendered?.invoke()
            }
            // Each start of the storage render cancels any pending prepare message and schedules
            // isPrepared to become true one second later.
            it.setRenderStatusObserver(object : DeviceMediaRender.RenderStatusObserver {
                override fun onStart() {
                    prepareHandler.removeCallbacksAndMessages(null)
                    prepareHandler.sendMessageDelayed(prepareHandler.obtainMessage(0), 1000L)
                    LogUtils.e("[storageMediaRender] start.")
                }

                override fun onComplete() {
                    LogUtils.e("[storageMediaRender] complete.")
                }
            })
            it.screenRecord().setRecordStatusObserver(object : DeviceScreenRecord.RecordStatusObserver {
                override fun onStart() {
                    binding.llRecordStatus.visibility = View.VISIBLE
                    recordDuration = 0L
                    binding.recordTime.text = formatTime(0L)
                }

                override fun onComplete(result: Boolean) {
                }

                override fun onDurationUpdate(time: Long) {
                    binding.iconRecord.clearAnimation()
                    recordDuration = time
                    binding.recordTime.text = formatTime(time)
                }
            })
        }
        // Every timestamp clears the play button, loading, error and thumbnail overlays. The time
        // is forwarded only after the prepare delay and only past the requested segment start,
        // which filters out updates that arrive right after a seek.
        storageMediaRender!!.setOnTimestampUpdate {
            hidePlayButton()
            hideLoading()
            hideError()
            hideThumbnail(false)
            if (isPrepared) {
                if (it > currentBackVideoStart) {
                    onStorageTimeUpdate?.invoke(it)
                }
            }
        }
        // Fetch progress for the cloud source is reported to _obtainCloudStatusObserver, which
        // records the segment times used below.
        cloudStorageMediaSource = CloudStorageMediaSource(context, deviceFacade.deviceId).apply {
            setObtainStatusObserver(_obtainCloudStatusObserver)
            this.observeVideoFrame(onReceiveCloudVideoFrame)
        }
        cloudStorageMediaRender = DeviceMediaRender(context, cloudStorageMediaSource!!, ZoomableTextureView(context).apply {
            setOnSingleTipClickListener {
                onSingleTipClickListener?.invoke()
            }
        }).also {
            it.observeFirstFrameRendered {
                LogUtils.e(">>>>  cloud observeFirstFrameRendered  <<<<")
                hideThumbnail()
                hideLoading()
                hideError()
                observeBackFirstFrameRendered?.invoke()
            }
            it.setRenderStatusObserver(object : DeviceMediaRender.RenderStatusObserver {
                override fun onStart() {
                }

                // Reports a finished segment only when no fetch is running, so a render completing
                // while the next data source is still loading is not reported as the end of
                // playback.
                override fun onComplete() {
                    if (!cloudStorageObtaining.get()) {
                        LogUtils.e("播放完成了，片段开始时间:: ${simpleDateFormat3.format(_obtainCloudStatusObserver.startTime)}")
                        cloudStorageObtainStatusObserver?.onComplete(_obtainCloudStatusObserver.startTime)
                    }
                }
            })
            it.screenRecord().setRecordStatusObserver(object : DeviceScreenRecord.RecordStatusObserver {
                override fun onStart() {
                    binding.llRecordStatus.visibility = View.VISIBLE
                    recordDuration = 0L
                    binding.recordTime.text = formatTime(0L)
                }

                override fun onComplete(result: Boolean) {
                }

                override fun onDurationUpdate(time: Long) {
                    binding.iconRecord.clearAnimation()
                    recordDuration = time
                    binding.recordTime.text = formatTime(time)
                }
            })
        }
        // Same filtering as the storage timestamp handler, forwarded to onCloudStorageTimeUpdate.
        cloudStorageMediaRender!!.setOnTimestampUpdate {
            hidePlayButton()
            hideLoading()
            hideError()
            hideThumbnail(false)
            if (isPrepared) {
                if (it > currentBackVideoStart) {
                    onCloudStorageTimeUpdate?.invoke(it)
                }
            }
        }
        return deviceFacade
    }

    /**
     * Both a size change and a changed layout resize the active render, keeping the video fitted
     * to the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resize()
        LogUtils.e("onSizeChanged >>> $oldw -> $w")
    }

    fun connect() {
        deviceFacade?.connect()
    }

    /**
     * Resizes only the render for the current mode, and only while that mode is enabled; in any
     * other state it does nothing.
     */
    fun resize() {
        when {
            playMode == 0 && liveEnabled.get() -> {
                liveMediaRender?.resize()
            }
            playMode == 2 && storageEnabled.get() -> {
                storageMediaRender?.resize()
            }
            playMode == 1 && cloudStorageEnabled.get() -> {
                cloudStorageMediaRender?.resize()
            }
        }
    }

    /**
     * The first call after a stop resets the first-frame flag, shows loading and thumbnail,
     * restores the stored live mute state, starts the source and render, subscribes the frame
     * consumer and notifies onPlayModelActiveChange. Calls made while live is already running only
     * log.
     */
    fun startLive() {
        hidePlayButton()
        if (liveEnabled.compareAndSet(false, true)) {
            liveRendered.set(false)
            showLoading()
            showThumbnail()
            LogUtils.e("======== startLive ========== $liveMediaRender")
            liveMediaRender?.mute(lastLiveAudioMute)
            liveMediaSource?.enableProduce(true)
            liveMediaRender?.play(true)
            liveMediaSource?.observeVideoFrame(onReceiveLiveVideoFrame)
            resize()
            onPlayModelActiveChange?.invoke()
        } else {
            LogUtils.e("======== started Live ==========")
        }
    }

    /**
     * Runs only if live was enabled. It stops production and playback and resets the render's
     * mute, while lastLiveAudioMute keeps the user's choice for the next start.
     */
    fun stopLive() {
        if (liveEnabled.compareAndSet(true, false)) {
            LogUtils.e("======== stopLive ==========")
            showThumbnail()
            liveMediaSource?.unObserveAudioFrame(onReceiveLiveVideoFrame)
            liveMediaSource?.enableProduce(false)
            liveMediaRender?.play(false)
            liveMediaRender?.mute(false)
        }
    }

    /**
     * Outside an active mode it reports false; in an active mode whose render is null it reports
     * true.
     */
    val isMute: Boolean get() {
        return when {
            playMode == 0 && liveEnabled.get() -> {
                liveMediaRender?.muted ?: true
            }
            playMode == 2 && storageEnabled.get() -> {
                storageMediaRender?.muted ?: true
            }
            playMode == 1 && cloudStorageEnabled.get() -> {
                cloudStorageMediaRender?.muted ?: true
            }
            else -> false
        }
    }

    /**
     * The argument goes straight to mute(), so true mutes. The choice is remembered per mode and
     * reapplied by the matching start method.
     */
    fun switchAudio(enable: Boolean) {
        when (playMode) {
            0 -> {
                liveMediaRender?.mute(enable)
                lastLiveAudioMute = enable
            }
            1 -> {
                cloudStorageMediaRender?.mute(enable)
                lastCloudAudioMute = enable
            }
            2 -> {
                storageMediaRender?.mute(enable)
                lastCardAudioMute = enable
            }
        }
    }

    /**
     * Returns early when the mode is unchanged, so a repeated call does not restart playback.
     * Otherwise it stops all three pipelines, detaches the attached render and attaches the new
     * mode's render. Only live mode starts at once; cloud and card wait for playCloudRecord,
     * playStorage or their start methods. An unknown mode leaves everything stopped and nothing
     * attached.
     */
    fun switchRender(model: Int) {
        if (playMode == model) {
            return
        }
        playMode = model
        stopLive()
        stopCloud()
        stopCard()
        if (isDetach.compareAndSet(true, false)) {
            currentRender?.detach()
        }
        when (playMode) {
            0 -> {
                liveMediaRender?.let {
                    if (isDetach.compareAndSet(false, true)) {
                        it.attach(binding.videoPlayer, createCenterLayoutParams())
                    }
                }
                currentRender = liveMediaRender
                startLive()
            }
            1 -> {
                cloudStorageMediaRender?.let {
                    if (isDetach.compareAndSet(false, true)) {
                        it.attach(binding.videoPlayer, createCenterLayoutParams())
                    }
                }
                currentRender = cloudStorageMediaRender
            }
            2 -> {
                storageMediaRender?.let {
                    if (isDetach.compareAndSet(false, true)) {
                        it.attach(binding.videoPlayer, createCenterLayoutParams())
                    }
                }
                currentRender = storageMediaRender
            }
        }
    }

    /**
     * Guarded like startLive. It restores lastCardAudioMute and notifies onPlayModelActiveChange
     * only on the transition from stopped to started.
     */
    fun startCard() {
        hidePlayButton()
        if (storageEnabled.compareAndSet(false, true)) {
            showThumbnail()
            LogUtils.e("======== startCard ==========")
            storageMediaRender?.play(true)
            storageMediaRender?.mute(lastCardAudioMute)
            storageMediaSource?.enableProduce(true)
            onPlayModelActiveChange?.invoke()
        } else {
            LogUtils.e("======== started Card ==========")
        }
    }

    /**
     * Also called by pauseRecord, so pausing card playback clears storageEnabled and the next
     * playback must start it again.
     */
    fun stopCard() {
        if (storageEnabled.compareAndSet(true, false)) {
            LogUtils.e("======== stopCard ==========")
            showThumbnail()
            storageMediaSource?.enableProduce(false)
            storageMediaRender?.play(false)
            storageMediaRender?.mute(false)
        }
    }

    /**
     * Cloud counterpart of startCard, restoring lastCloudAudioMute.
     */
    fun startCloud() {
        hidePlayButton()
        if (cloudStorageEnabled.compareAndSet(false, true)) {
            showThumbnail()
            LogUtils.e("======== startCloud ==========")
            cloudStorageMediaRender?.play(true)
            cloudStorageMediaRender?.mute(lastCloudAudioMute)
            cloudStorageMediaSource?.enableProduce(true)
            onPlayModelActiveChange?.invoke()
        } else {
            LogUtils.e("======== started Cloud ==========")
        }
    }

    fun stopCloud() {
        if (cloudStorageEnabled.compareAndSet(true, false)) {
            LogUtils.e("======== stopCloud ==========")
            showThumbnail()
            cloudStorageMediaSource?.enableProduce(false)
            cloudStorageMediaRender?.play(false)
            cloudStorageMediaRender?.mute(false)
        }
    }

    /**
     * Applies only to an active card or cloud pipeline; live mode and inactive modes ignore it.
     */
    fun setSpeed(speed: Speed) {
        when {
            playMode == 2 && storageEnabled.get() -> {
                storageMediaSource?.setSpeed(speed)
            }
            playMode == 1 && cloudStorageEnabled.get() -> {
                cloudStorageMediaSource?.setSpeed(speed)
            }
        }
    }

    /**
     * Match-parent in both directions and centered, used when a render is attached to videoPlayer.
     */
    private fun createCenterLayoutParams() = LayoutParams(-1, -1).apply {
        gravity = Gravity.CENTER
    }

    private fun showThumbnail() {
        if (binding.playShot.visibility != View.VISIBLE) {
            LogUtils.e("<<< showThumbnail >>>")
        }
    }

    private fun hideThumbnail(anim: Boolean = true) {
        ThreadUtils.runOnUiThread {
            if (binding.playShot.visibility != View.VISIBLE) {
                return@runOnUiThread
            }
            LogUtils.e("<<< hideThumbnail >>>")
        }
    }

    /**
     * Acts only in cloud mode. A nonzero time equal to the current segment start is ignored, while
     * time 0 always reloads. The source is given the data source, then seeked, then the render is
     * reset. Pending prepare messages are cancelled, so updates stay filtered until the fetch
     * succeeds and the one-second delay runs out.
     */
    fun playCloudRecord(dataSource: CloudStorageMediaSource.DataSource, time: Long = 0) {
        if (playMode == 1) {
            if (currentBackVideoStart != 0L && currentBackVideoStart == time) {
                return
            }
            startCloud()
            hideError()
            showLoading()
            LogUtils.e("准备加载云回放片段，seek to ${simpleDateFormat3.format(time)}")
            currentBackVideoStart = time
            isPrepared = false
            prepareHandler.removeCallbacksAndMessages(null)
            cloudStorageMediaSource?.setDataSource(dataSource)
            cloudStorageMediaSource?.seek(time)
            cloudStorageMediaRender?.reset()
        }
    }

    /**
     * In cloud mode it pauses the source and render but keeps cloudStorageEnabled set; in card
     * mode it stops the pipeline entirely. Live mode only loses the loading overlay.
     */
    fun pauseRecord() {
        hideLoading()
        if (playMode == 1) {
            cloudStorageMediaSource?.pause()
            cloudStorageMediaRender?.pause()
        } else if (playMode == 2) {
            stopCard()
        }
    }

    /**
     * Acts only in card mode, ignoring a repeated nonzero start time. The seek is truncated to
     * whole thousands: for example 12345 seeks to 12000, while currentBackVideoStart keeps 12345
     * for filtering timestamps.
     */
    fun playStorage(time: Long) {
        try {
            if (playMode != 2) {
                return
            }
            if (currentBackVideoStart != 0L && currentBackVideoStart == time) {
                return
            }
            currentBackVideoStart = time
            hideError()
            stopLive()
            stopCloud()
            startCard()
            showLoading()
            LogUtils.e("playStorage>>> start ${simpleDateFormat3.format(time)}")
            isPrepared = false
            prepareHandler.removeCallbacksAndMessages(null)
            storageMediaSource?.let { it.seek(time / 1000 * 1000) }
            storageMediaRender?.reset()
        } catch (e: Exception) {
        }
    }

    /**
     * Null outside an active card or cloud pipeline.
     */
    fun currentSpeed() = when {
        playMode == 1 && cloudStorageEnabled.get() -> {
            cloudStorageMediaSource?.currentSpeed()
        }
        playMode == 2 && storageEnabled.get() -> {
            storageMediaSource?.currentSpeed()
        }
        else -> {
            null
        }
    }

    /**
     * Restarts only the current mode's pipeline and stops the other two; with playMode -1 it does
     * nothing.
     */
    fun onResume() {
        when (playMode) {
            0 -> {
                stopCard()
                stopCloud()
                startLive()
            }
            1 -> {
                stopLive()
                stopCard()
                startCloud()
            }
            2 -> {
                stopLive()
                stopCloud()
                startCard()
            }
        }
    }

    /**
     * Stops all three pipelines; the start methods reapply the stored mute choices when playback
     * resumes.
     */
    fun onPause() {
        stopLive()
        stopCard()
        stopCloud()
    }

    /**
     * Disconnects the facade, removes the storage and cloud frame consumers and releases the cloud
     * source.
     */
    fun onDestroy() {
        deviceFacade?.disconnect()
        storageMediaSource?.unObserveVideoFrame(onReceiveStorageVideoFrame)
        cloudStorageMediaSource?.unObserveVideoFrame(onReceiveCloudVideoFrame)
        cloudStorageMediaSource?.release()
    }

    /**
     * Starts the blinking icon; the first duration update from a render clears that animation.
     */
    fun showRecordStatus() {
        binding.llRecordStatus.visibility = View.VISIBLE
        binding.iconRecord.startAnimation(alphaAnimation)
        binding.recordTime.text = formatTime(0L)
    }

    fun hideRecordStatus() {
        binding.llRecordStatus.visibility = View.GONE
        binding.recordTime.text = formatTime(0L)
    }

    /**
     * Fades from 0 to 1 over 600 ms and reverses forever, giving a 1200 ms blink cycle.
     */
    private val alphaAnimation by lazy {
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    /**
     * A zero argument means "not given": a zero icon hides the icon, while a zero label or button
     * text leaves the current text unchanged. The click listener is always replaced, even by null.
     * The error panel is not shown here; showError does that. Returns this for chaining.
     */
    fun setError(
        errIcon: Int = 0,
        errLabel: Int = 0,
        btnTxtResId: Int = 0,
        hideButton: Boolean = false,
        clickListener: (() -> Unit)? = null
    ): PlayerView {
        binding.errorIcon.visibility = if (errIcon != 0) {
            binding.errorIcon.setImageResource(errIcon)
            View.VISIBLE
        } else {
            View.GONE
        }
        if (errLabel != 0) {
            LogUtils.e("err message ${context.getString(errLabel)}")
            binding.errorText.setText(errLabel)
        }
        binding.btnError.visibility = if (hideButton) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (btnTxtResId != 0) {
            binding.btnError.setText(btnTxtResId)
        }
        binding.btnError.setOnClickListener {
            clickListener?.invoke()
        }
        return this
    }

    /**
     * Answers only while live mode is active, and otherwise resumes with an empty list. The first
     * successful query fills resolutionList and later calls resume with that same cached list. A
     * failed query resumes empty and caches nothing. If the source never calls back, the coroutine
     * stays suspended until it is cancelled.
     */
    suspend fun querySupportedResolutions() = suspendCancellableCoroutine<List<LiveResolutions>> { cc ->
        if (playMode == 0 && liveEnabled.get()) {
            if (resolutionList.isEmpty()) {
                liveMediaSource?.querySupportedResolutions {
                    if (it.success) {
                        resolutionList.clear()
                        if (!it.data.isNullOrEmpty()) {
                            resolutionList.addAll(it.data!!)
                        }
                        cc.resume(resolutionList)
                    } else {
                        cc.resume(emptyList())
                    }
                }
            } else {
                cc.resume(resolutionList)
            }
            return@suspendCancellableCoroutine
        }
        cc.resume(emptyList())
    }

    /**
     * Live-only, like currentVideoResolution below, which returns null in any other state.
     */
    fun switchVideoResolution(resolution: Int) {
        if (playMode == 0 && liveEnabled.get()) {
            liveMediaSource?.switchVideoResolution(resolution)
        }
    }

    fun currentVideoResolution() = when {
        playMode == 0 && liveEnabled.get() -> {
            liveMediaSource?.currentVideoResolution()
        }
        else -> {
            null
        }
    }

    fun getThumbnailImageView(): ImageView = binding.playShot

    /**
     * Hides the error first, so loading and error are never shown together, then loads the loading
     * image with Coil on every call.
     */
    fun showLoading() {
        hideError()
        binding.loading.load(R.mipmap.icon_camera_player_loading)
        binding.loadingContent.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingContent.visibility = View.GONE
    }

    /**
     * Reflects only the last status received by _observeConnectStatus and stays false until the
     * first SUCCESS.
     */
    fun isConnected() = isConnected.get()

    fun withDeviceFacade(block: (DeviceFacade) -> Unit) {
        deviceFacade?.let(block)
    }

    fun withLiveMediaRender(block: (DeviceMediaRender) -> Unit) {
        liveMediaRender?.let(block)
    }

    /**
     * The DCIM directory under the external storage root; this is the default folder for
     * recordings and screenshots.
     */
    var albumPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM

    /**
     * Toggles recording on the current mode's render and does nothing without one. Starting
     * reports (0, started). Finishing writes MV-<millis>.mp4, then reports (1, result), or deletes
     * the file and reports (2, false) when recordDuration is below 1500. UI work in the finish
     * path is posted to the UI thread because the finish callback's thread is not fixed here.
     */
    fun screenRecord(callback: (Int, Boolean) -> Unit) {
        val render = when (playMode) {
            0 -> {
                liveMediaRender
            }
            1 -> {
                cloudStorageMediaRender
            }
            2 -> {
                storageMediaRender
            }
            else -> {
                null
            }
        } ?: return
        if (render.screenRecord().isStarted) {
            val file = File(albumPath, "MV-${System.currentTimeMillis()}.mp4")
            render.screenRecord().finish(file.absolutePath) {
                isScreenRecording = false
                if (recordDuration < 1500) {
                    FileUtils.delete(file)
                }
                ThreadUtils.runOnUiThread {
                    hideRecordStatus()
                    if (recordDuration < 1500) {
                        callback(2, false)
                    } else {
                        callback(1, it)
                    }
                }
            }
        } else {
            if (render.screenRecord().start()) {
                isScreenRecording = true
                recordDuration = 0L
                showRecordStatus()
                callback(0, true)
            } else {
                isScreenRecording = false
                callback(0, false)
            }
        }
    }

    /**
     * 获取截图
     */
    fun screenshot(path: String = albumPath, callback: (File) -> Unit) {
        val render = when (playMode) {
            0 -> {
                liveMediaRender
            }
            1 -> {
                cloudStorageMediaRender
            }
            2 -> {
                storageMediaRender
            }
            else -> {
                null
            }
        } ?: return
        render.screenshot()?.let {
            val file = File(path, "IMG-${System.currentTimeMillis()}.jpg")
            BitmapUtil.saveBitmapToFile(file, it, Bitmap.CompressFormat.JPEG)
            callback(file)
        }
    }

    /**
     * Gives a bitmap only while live mode is producing; otherwise it gives null. In live mode, if
     * the screenshot itself is null, callback is not invoked at all.
     */
    fun screenshotThumbnail(callback: (Bitmap?) -> Unit) {
        if (playMode == 0 && isPlaying) {
            liveMediaRender?.screenshot()?.let {
                callback.invoke(it)
            }
        } else {
            callback(null)
        }
    }

    /**
     * External listener for cloud segments: onStart when a file is found, onError with -1 when a
     * fetch ends without one, and onComplete when the render finishes a segment.
     */
    var cloudStorageObtainStatusObserver: CloudStorageObtainStatusObserver? = null
    /**
     * True from onDataSourceChanged until the fetch's onComplete; while it is true, a render
     * completion is not reported as a finished segment.
     */
    private val cloudStorageObtaining = AtomicBoolean(false)
    /**
     * Tracks the segment being fetched. Its start and end come from the data source, and a
     * successful fetch replaces the start with the time found. If a fetch completes without
     * onSuccess, it reports an error and zeroes both times.
     */
    private val _obtainCloudStatusObserver = object : CloudStorageMediaSource.ObtainStatusObserver {
        internal var startTime = 0L
        internal var endTime = 0L
        private val cloudStorageFileExists = AtomicBoolean(false)
        // Marks the file as found, reports the segment times and schedules isPrepared one second
        // later, replacing any pending prepare message.
        override fun onSuccess(time: Long) {
            LogUtils.e("========= 找到云录像，开始时间： ========= ${simpleDateFormat3.format(time)}")
            cloudStorageFileExists.set(true)
            startTime = time
            cloudStorageObtainStatusObserver?.onStart(startTime, endTime)
            prepareHandler.removeCallbacksAndMessages(null)
            prepareHandler.sendMessageDelayed(prepareHandler.obtainMessage(0), 1000L)
        }

        override fun onDataSourceChanged(dataSource: CloudStorageMediaSource.DataSource) {
            LogUtils.e("========= cloud onDataSourceChanged =========")
            cloudStorageObtaining.set(true)
            cloudStorageFileExists.set(false)
            // Missing times become 0.
            startTime = dataSource.startTime?.toLong() ?: 0
            endTime = dataSource.endTime?.toLong() ?: 0
        }

        override fun onError(time: Long, code: Int, message: String) {
            LogUtils.e("========= cloud onError ========= code = ${code}, message = ${message}")
            // Only the end time is cleared; the start time stays for the error report that
            // onComplete may send.
            endTime = 0
        }

        override fun onStart(time: Long) {
            LogUtils.e("========= cloud onStart ========= ${time}")
        }

        // This check sees the file flag left by the current fetch, because onDataSourceChanged
        // cleared it when the fetch began.
        override fun onComplete() {
            LogUtils.e("========= cloud onComplete =========")
            cloudStorageObtaining.set(false)
            if (!cloudStorageFileExists.get()) {
                LogUtils.e("========= 没有找到云录像文件，跳过播放下一段 =========")
                cloudStorageObtainStatusObserver?.onError(startTime, -1, "no find file")
                startTime = 0
                endTime = 0
            }
        }
    }

    /**
     * Resizes only when the bounds actually changed, avoiding repeated resizes on ordinary layout
     * passes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            resize()
        }
    }

    /**
     * Clearing the listener keeps a hidden button from firing a stale action.
     */
    fun hidePlayButton() {
        binding.btnPlay.visibility = View.GONE
        binding.btnPlay.setOnClickListener(null)
    }

    /**
     * Replaces any earlier action. A null action leaves a visible button that does nothing when
     * clicked.
     */
    fun showPlayButton(action: (() -> Unit)? = null) {
        binding.btnPlay.visibility = View.VISIBLE
        binding.btnPlay.setOnClickListener {
            action?.invoke()
        }
    }

    /**
     * Implemented by callers through cloudStorageObtainStatusObserver; every callback comes from
     * this view's cloud fetch or cloud render observers.
     */
    interface CloudStorageObtainStatusObserver {
        fun onError(time: Long, code: Int, message: String)

        fun onStart(startTime: Long, endTime: Long)

        fun onComplete(startTime: Long)
    }
}
