/*
 * Shows one pushed alert message: its still image always, and, when the message contains video, a
 * cloud-storage clip with mute, screenshot, recording and fullscreen controls. initView wires
 * clicks and view-model streams, initData calls updateUi, which builds the CloudStorageMediaSource
 * and the DeviceMediaRender on top of it, and playVideo points the source at the message's data
 * source and seeks to its start time. Decoded frames and the first-frame callback hide the
 * placeholder and start a pending recording. Atomic flags are shared between source callbacks and
 * UI handlers, and onResume, onPause and onDestroy resume, stop and release playback.
 */
package com.braradex.app.message.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import coil.load
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityAlermMessageDetailBinding
import com.braradex.app.device.utils.formatTime
import com.braradex.app.message.vm.AlertMessageDetailEvent
import com.braradex.app.message.vm.AlertMessageDetailViewModel
import com.braradex.core.common.utils.showStoragePermissionByPlay
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.hideAlphaAnimation
import com.braradex.core.ui.ktx.showAlphaAnimation
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.render.DeviceScreenRecord
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource
import com.brirolin.module.media.play.util.BitmapUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Needs `message` to be filled by the router injection before initView runs; a missing message or
 * deviceId closes the screen at once.
 */
@AndroidEntryPoint
class AlertMessageDetailActivity : Hilt_AlertMessageDetailActivity<ActivityAlermMessageDetailBinding>() {

    /* 当前推送消息 */
    @Autowired(name = "message")
    @JvmField
    var message: Message? = null

    /* 播放器渲染view实例 */
    private var deviceMediaRender: DeviceMediaRender? = null
    /**
     * Last value reported by the recorder's onDurationUpdate; stopShotScreen deletes recordings
     * whose value is below 1500, and it is reset to 0 when a recording starts or finishes.
     */
    private var recordDuration = 0L

    /* 数据源实例 */
    private var mediaSource: CloudStorageMediaSource? = null

    /* 播放视屏的时候是在全屏状态 */
    private var isFullScreen = false

    /* 当视频请求到去且第一帧解析完成落后认定为拉流成功 */
    private val isRender = AtomicBoolean(false)

    /* 点击录制后置为true，等到画面开始渲染时再开始录制 */
    private val downloadVideo = AtomicBoolean(false)

    /* 表示当前是否正在播放 */
    private val isPlaying = AtomicBoolean(false)
    /**
     * Set by the source's onSuccess and cleared by onDataSourceChanged; onComplete shows the error
     * view only while it is still false.
     */
    private var cloudStorageFileExists = AtomicBoolean(false)
    /**
     * True from onDataSourceChanged until the source's onComplete; while it is set, the render's
     * onComplete is ignored so that a stream ending during a fetch does not reset the player UI.
     */
    private val cloudStorageObtaining = AtomicBoolean(false)

    /* 存图片的目录 */
    private val albumPath: String by lazy {
        // DCIM root on external storage; screenshots, saved images and recordings are all written
        // straight into it under timestamped names.
        Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM
    }

    /**
     * Blink for the recording icon: fades in over 600 ms, then reverses, repeating until cleared;
     * onDurationUpdate clears it, so it only blinks until the first duration update.
     */
    private val alphaAnimation by lazy {
        AlphaAnimation(0f, 1f).apply {
            duration = 600L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    private val vm: AlertMessageDetailViewModel by viewModel()
    override fun getStatusColor(): Int {
        return android.R.color.white
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAlermMessageDetailBinding {
        return ActivityAlermMessageDetailBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // finish() returns Unit, so a null message or deviceId ends the activity and skips all
        // wiring below.
        val device = message?.deviceId ?: return finish()

        /* 获取设备信息，显示设备名称 */
        vm.getDevice(device).observeOnEach {
            if (it is LatteResult.Success) {
                binding.titleBar.leftTitle = it.data.name
                binding.btnBack.text = it.data.name
            }
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // The btnControl* buttons belong to the fullscreen bar, which changeScreen reveals, and
        // share handlers with their portrait counterparts.
        binding.btnPlay.debouncedClicks { playVideo() }
        binding.btnDownload.debouncedClicks { download() }
        binding.btnMute.debouncedClicks { switchAudio() }
        binding.btnScreenShot.debouncedClicks { screenshot() }
        binding.btnScreenRecord.debouncedClicks { startScreenRecord() }
        binding.btnControlDownload.debouncedClicks { download() }
        binding.btnControlMute.debouncedClicks { switchAudio() }
        binding.btnControlScreenShot.debouncedClicks { screenshot() }
        binding.btnControlScreenRecord.debouncedClicks { startScreenRecord() }

        // Each state emission drives the loading indicator from isLoading.
        vm.onEach { state ->
            state.isLoading.also { toggleLoading(it) }
        }
        // Events are collected for the activity's lifecycle scope; a wiki result opens its URL in
        // whatever app handles ACTION_VIEW.
        lifecycleScope.launch {
            vm.viewEvents.stream().collect { e ->
                when (e) {
                    is AlertMessageDetailEvent.ToastMessage -> ToastUtils.showShort(e.message)
                    is AlertMessageDetailEvent.WiKiResult -> startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(e.url)
                        )
                    )
                }
            }
        }
    }

    override fun initClicks() {
        super.initClicks()
        // changeScreen keeps this button's selected state equal to the fullscreen flag, so
        // inverting it toggles the mode.
        binding.btnScreenChange.debouncedClicks { v ->
            setFullScreen(!v.isSelected)
        }
        // Back button of the fullscreen top bar: returns to portrait.
        binding.btnBack.debouncedClicks {
            binding.btnScreenChange.isSelected = false
            setFullScreen(false)
        }

        /* 点击contentLayout 切换底部bar的显示隐藏 */
        binding.contentLayout.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    showAndHideControlBar()
                }
            }
            // Consuming every touch is what lets ACTION_UP arrive; an unconsumed ACTION_DOWN would
            // stop the rest of the gesture.
            true
        }
        /* 防止点击下面bar继续传递show/hide的问题 */
        binding.controlBar.debouncedClicks {}
        binding.topControlBar.debouncedClicks {}

        /**拦截返回点击事件 */
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In fullscreen, back only leaves fullscreen; the second back closes the screen.
                if (isFullScreen) setFullScreen(false) else finish()
            }
        })
    }

    private fun setFullScreen(value: Boolean) {
        isFullScreen = value
        changeScreen(isFullScreen)
    }

    private fun download() {
        // For video messages "download" means recording the clip; a null containsVideo counts as
        // image-only.
        if (message?.containsVideo == true) startScreenRecord() else downloadImage()
    }

    /* 切换底部bar的显示隐藏 */
    private fun showAndHideControlBar() {
        // Running fades are cleared before controlBar's visibility is read to choose the
        // direction; the top bar follows only in fullscreen because changeScreen hides it in
        // portrait.
        binding.controlBar.clearAnimation()
        binding.topControlBar.clearAnimation()
        if (binding.controlBar.isVisible) {
            binding.controlBar.hideAlphaAnimation()
            if (isFullScreen) binding.topControlBar.hideAlphaAnimation()
        } else {
            binding.controlBar.showAlphaAnimation()
            if (isFullScreen) binding.topControlBar.showAlphaAnimation()
        }
    }

    /* 切换播放器声音状态 */
    private fun switchAudio() {
        // No-op for image-only messages, which never create a source, and while the render is not
        // playing.
        mediaSource ?: return
        deviceMediaRender?.apply {
            if (!playing) return
            // btnMute selected means muted; the button and the render are flipped together from
            // the render's current state.
            if (muted) {
                binding.btnMute.isSelected = false
                mute(false)
            } else {
                binding.btnMute.isSelected = true
                mute(true)
            }
        }
    }

    override fun initData() {
        super.initData()
        // initView may already have called finish for a missing deviceId; updateUi dereferences
        // message with !!.
        if (isFinishing) return
        updateUi()
    }

    private fun updateUi() {
        // The still image stays as a placeholder until the first video frame hides it; video
        // messages swap the download button for play, record, mute and screenshot.
        binding.videoImage.load(message!!.image)
        if (message!!.containsVideo == true) {
            binding.btnPlay.isVisible = true
            binding.btnScreenRecord.isVisible = true
            binding.btnMute.isVisible = true
            binding.btnScreenShot.isVisible = true
            binding.btnDownload.isVisible = false
            initVideoPlayer()
        }
    }

    /* 初始化播放器 */
    private fun initVideoPlayer() {
        // deviceId was checked non-null in initView, which is why the !! here does not trip.
        mediaSource = CloudStorageMediaSource(this, message!!.deviceId!!)
        mediaSource?.apply {
            // These callbacks wrap every view change in runOnUiThread; they only update flags and
            // the loading/error views.
            setObtainStatusObserver(object : CloudStorageMediaSource.ObtainStatusObserver {
                override fun onComplete() {
                    LogUtils.e("onComplete")
                    cloudStorageObtaining.set(false)
                    // An obtain cycle that ended without onSuccess means no cloud file was found.
                    if (!cloudStorageFileExists.get()) {
                        // 获取结束但没有拿到云存储文件，显示错误
                        runOnUiThread {
                            binding.llError.isVisible = true
                            binding.loading.visibility = View.GONE
                        }
                    }
                }

                // A new data source starts a fresh obtain cycle, so both flags are reset before
                // any result arrives.
                override fun onDataSourceChanged(dataSource: CloudStorageMediaSource.DataSource) {
                    LogUtils.e("onDataSourceChanged")
                    cloudStorageObtaining.set(true)
                    cloudStorageFileExists.set(false)
                    runOnUiThread {
                        binding.loading.visibility = View.VISIBLE
                    }
                }

                override fun onError(time: Long, code: Int, message: String) {
                    LogUtils.e("onError code: $code, message: $message")
                }

                override fun onStart(time: Long) {
                    LogUtils.e("onStart")
                }

                override fun onSuccess(time: Long) {
                    LogUtils.e("onSuccess")
                    cloudStorageFileExists.set(true)
                    runOnUiThread {
                        binding.loading.visibility = View.GONE
                    }
                }

            })
            // Registered once here; onDestroy removes the same instance.
            observeVideoFrame(observeMediaFrame)
        }
        deviceMediaRender = DeviceMediaRender(this, mediaSource!!).apply {
            // The render view fills videoContent and is centered in it.
            attach(binding.videoContent, createCenterLayoutParams())
            // Repeats observeMediaFrame's first-frame work; both use compareAndSet on
            // downloadVideo, so one record request starts realRecord at most once.
            observeFirstFrameRendered {
                LogUtils.e("====observeFirstFrameRendered==== ${downloadVideo.get()}")
                isPlaying.set(true)
                binding.btnMute.isSelected = deviceMediaRender?.muted ?: false
                if (downloadVideo.compareAndSet(true, false)) {
                    LogUtils.e("====开始录制====")
                    realRecord()
                }
                binding.btnPlay.isVisible = false
                binding.loading.visibility = View.GONE
                binding.videoImage.visibility = View.GONE
            }
            setRenderStatusObserver(object : DeviceMediaRender.RenderStatusObserver {
                override fun onStart() {
                }

                // Outside a fetch this is the clip's end: isRender is cleared so the next play
                // repeats first-frame handling, play is offered again and any running recording is
                // finished and saved.
                override fun onComplete() {
                    if (!cloudStorageObtaining.get()) {
                        LogUtils.e("+++++++++++ 播放完成 +++++++++++")
                        isRender.set(false)
                        deviceMediaRender?.pause()
                        isPlaying.set(false)
                        binding.loading.visibility = View.GONE
                        binding.btnPlay.isVisible = true
                        stopShotScreen()
                    }
                }
            })
            // Any timestamp progress means data is flowing, so a loading indicator left from a
            // seek or stall is hidden.
            setOnTimestampUpdate {
                binding.loading.visibility = View.GONE
            }
            // The recorder resets and shows the timer on start; each duration update stops the
            // blink and refreshes the time text.
            screenRecord().setRecordStatusObserver(object : DeviceScreenRecord.RecordStatusObserver {

                override fun onStart() {
                    recordDuration = 0
                    binding.llRecordStatus.visibility = View.VISIBLE
                    binding.recordTime.text = recordDuration.formatTime()
                }

                override fun onDurationUpdate(value: Long) {
                    binding.iconRecord.clearAnimation()
                    recordDuration = value
                    binding.recordTime.text = recordDuration.formatTime()
                }

                override fun onComplete(p0: Boolean) {
                }
            })
        }
    }

    private fun updateAiResult(similarityDegree: String) {
    }

    /* 截屏 */
    private fun screenshot() {
        // useClick lets a missing permission be requested with a prompt instead of silently
        // skipping.
        checkStoragePermission(useClick = true) {
            // When nothing is playing, the screenshot falls back to saving the still image.
            if (isPlaying.get()) {
                // If the render returns no bitmap, apply is skipped and no toast is shown.
                deviceMediaRender?.screenshot()?.apply {
                    val path = File(
                        albumPath,
                        "TG-${System.currentTimeMillis()}.jpg"
                    )
                    BitmapUtil.saveBitmapToFile(
                        path,
                        this,
                        Bitmap.CompressFormat.JPEG
                    )
                    // Existence of the file is the success test; the scanner broadcast makes the
                    // new picture show up in the gallery.
                    if (path.exists()) {
                        //下方通知系统更新广播，可以在相册看到刚刚保存到手机的图片
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(path)
                        sendBroadcast(intent)
                        ToastUtils.showShort(R.string.picture_saved_successfully)
                    } else {
                        ToastUtils.showShort(R.string.picture_saved_failed)
                    }
                }
            } else downloadImage()
        }
    }

    // -------------录制相关--------------
    private fun startScreenRecord() {
        checkStoragePermission(true, false) {
            val screenRecord = deviceMediaRender?.screenRecord()
            // A second press while recording stops and saves; otherwise the request is only
            // flagged and playback restarts, and recording begins when the first frame arrives.
            if (screenRecord != null && screenRecord.isStarted) stopShotScreen() else {
                LogUtils.e("用户点击了录制按钮")
                downloadVideo.set(true)
                playVideo()
            }
        }
    }

    private fun realRecord() {
        // Recording runs from frame callbacks, not a click, so no permission prompt can be shown
        // here; without the storage permission for the running platform the request is simply dropped.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Permission.READ_MEDIA_IMAGES
            else Permission.WRITE_EXTERNAL_STORAGE
        if (XXPermissions.isGranted(this, permission)) {
            // Duration and timer are reset before starting so the display begins at 0; both record
            // buttons are selected so either bar shows the state.
            recordDuration = 0L
            showRecordStatus()
            deviceMediaRender?.screenRecord()?.start()
            binding.btnScreenRecord.isSelected = true
            binding.btnControlScreenRecord.isSelected = true
        }
    }

    /**
     * Starts the blink; the first onDurationUpdate clears it.
     */
    private fun showRecordStatus() {
        binding.llRecordStatus.visibility = View.VISIBLE
        binding.iconRecord.startAnimation(alphaAnimation)
        binding.recordTime.text = 0L.formatTime()
    }

    private fun hideRecordStatus() {
        binding.llRecordStatus.visibility = View.GONE
        binding.recordTime.text = 0L.formatTime()
    }

    /**
     * Only a started recorder is finished, but both record buttons are always deselected,
     * including when playback ends without a recording.
     */
    private fun stopShotScreen() {
        if (deviceMediaRender?.screenRecord()?.isStarted == true) {
            val videoPath = File(
                albumPath,
                "MV-${System.currentTimeMillis()}.mp4"
            )
            // The finish callback's flag reports whether saving worked; its UI work is posted to
            // the main thread.
            deviceMediaRender?.screenRecord()?.finish(videoPath.absolutePath) {
                runOnUiThread {
                    hideRecordStatus()
                    // Example: a recording reported at 1200 is deleted with the short-time toast;
                    // one at 2000 is kept and the toast follows the success flag.
                    if (recordDuration < 1500L) {
                        FileUtils.delete(videoPath)
                        ToastUtils.showShort(R.string.record_short_time)
                    } else {
                        ToastUtils.showShort(if (it) R.string.label_video_been_saved else R.string.alert_sound_custom_save_failed)
                    }
                    recordDuration = 0L
                }
            }
        }
        binding.btnScreenRecord.isSelected = false
        binding.btnControlScreenRecord.isSelected = false
    }

    // -------------------------


    private fun downloadImage() {
        // Saves whatever the image view currently shows; any exception, such as a missing
        // drawable, is caught and nothing is shown.
        checkStoragePermission(useClick = true, isImage = true) {
            try {
                binding.videoImage.drawable.toBitmap().apply {
                    val path = File(
                        albumPath,
                        "IMG-${System.currentTimeMillis()}.jpg"
                    )
                    BitmapUtil.saveBitmapToFile(
                        path,
                        this,
                        Bitmap.CompressFormat.JPEG
                    )
                    if (path.exists()) {
                        //下方通知系统更新广播，可以在相册看到刚刚保存到手机的图片
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(path)
                        sendBroadcast(intent)
                        ToastUtils.showShort(R.string.label_picture_been_saved)
                    } else { //保存失败
                        ToastUtils.showShort(R.string.picture_saved_failed)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /* 切换全屏和非全屏 */
    private fun changeScreen(isFullScreen: Boolean) {
        // A null containsVideo counts as image-only.
        val containsVideo = message?.containsVideo ?: false
        binding.btnScreenChange.isSelected = isFullScreen
        // In fullscreen the bar shows download only for image messages and mute, record and
        // screenshot only for video; in portrait all four are hidden.
        binding.btnControlDownload.isVisible = !containsVideo and isFullScreen
        binding.btnControlMute.isVisible = containsVideo and isFullScreen
        binding.btnControlScreenRecord.isVisible = containsVideo and isFullScreen
        binding.btnControlScreenShot.isVisible = containsVideo and isFullScreen
        binding.titleBar.isVisible = !isFullScreen
        binding.topControlBar.isVisible = isFullScreen

        // The control bar gets 22 dp of vertical padding in fullscreen and 3 dp in portrait.
        val paddingVertical = if (isFullScreen) SizeUtils.dp2px(22F) else SizeUtils.dp2px(3F)
        ViewCompat.setPaddingRelative(binding.controlBar, 0, paddingVertical, 0, paddingVertical)

        val constraintView = binding.contentLayout
        val params = constraintView.layoutParams as ConstraintLayout.LayoutParams
        // Fullscreen fills the window in landscape; portrait uses height 0 with ratio "H,16:9", so
        // height comes from width, e.g. 1080 px wide gives about 608 px tall.
        if (isFullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenUtils.setFullScreen(this)
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.dimensionRatio = null
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenUtils.setNonFullScreen(this)
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = 0
            params.dimensionRatio = "H,16:9"
        }
        // Reassigning the params applies the change; the render is then resized to the new bounds.
        constraintView.layoutParams = params
        deviceMediaRender?.resize()
        // Content fits below the system bars only in portrait.
        updateStatusBar(!isFullScreen)
    }

    private fun updateStatusBar(isFitWindow: Boolean = true) {
        ImmersionBar.with(this, false).apply {
            statusBarColor(android.R.color.white)
            fitsSystemWindows(isFitWindow)
            statusBarDarkFont(true)
            navigationBarColor(android.R.color.white)
            init()
        }
    }

    /**
     * Uses the same API-level permission choice as realRecord. Granted: the action runs at once.
     * Otherwise, with useClick false nothing happens; with true an explanation popup comes first,
     * and the action runs only if the user agrees and every requested permission is granted.
     */
    private fun checkStoragePermission(useClick: Boolean = false, isImage: Boolean = true, action: () -> Unit) {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Permission.READ_MEDIA_IMAGES
            else Permission.WRITE_EXTERNAL_STORAGE
        if (XXPermissions.isGranted(this, permission)) {
            action()
        } else {
            if (!useClick) return
            xPopup.showStoragePermissionByPlay(this) { yes ->
                if (yes) XXPermissions.with(this)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) action()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            // After a permanent denial the user is sent to the permission settings
                            // screen.
                            if (doNotAskAgain) XXPermissions.startPermissionActivity(this@AlertMessageDetailActivity, Permission.WRITE_EXTERNAL_STORAGE)
                        }
                    })
            }
        }
    }

    /* seek位置 */
    private fun playVideo() {
        // A null message does nothing; for image-only messages every player call below is a no-op.
        message?.apply {
            deviceMediaRender?.play(true)
            // Clearing isRender lets the next frame rerun first-frame handling, which hides the
            // loader and starts a pending recording.
            isRender.set(false)
            binding.llError.isVisible = false
            binding.loading.visibility = View.VISIBLE
            binding.loading.start()
            binding.btnPlay.isVisible = false
            mediaSource?.enableProduce(true)
            mediaSource?.apply {
                val dataSource = toDataSource()
                LogUtils.e("toDataSource-------> $dataSource, startTime::${startTime ?: 0L}")
                // The data source built from the message is set before seeking, so the seek lands
                // in the new clip; a missing startTime seeks to 0.
                setDataSource(dataSource)
            }
            mediaSource?.seek(startTime ?: 0L)
            deviceMediaRender?.reset()
            binding.btnMute.isSelected = false
        }
    }

    /**
     * Also runs right after initData on first launch, so playback and production are enabled once
     * the player exists.
     */
    override fun onResume() {
        super.onResume()
        if (message?.containsVideo == true) {
            deviceMediaRender?.apply {
                play(true)
                mediaSource?.enableProduce(true)
                binding.btnMute.isSelected = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (message?.containsVideo == true) {
            deviceMediaRender?.apply {
                // Resets and stops the render and stops the source from producing while the screen
                // is hidden; onResume reverses this.
                reset()
                play(false)
                mediaSource?.enableProduce(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the frame observer added in initVideoPlayer so the source no longer holds this
        // activity's callback, and ends the source's decode thread.
        mediaSource?.unObserveVideoFrame(observeMediaFrame)
        mediaSource?.release()
    }

    private fun createCenterLayoutParams(): FrameLayout.LayoutParams {
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        return lp
    }

    /**
     * Called for each decoded frame; the body runs on the UI thread and, through compareAndSet on
     * isRender, only once per playback until playVideo or completion clears the flag.
     */
    private val observeMediaFrame = Consumer<MediaFrame> {
        runOnUiThread {
            if (isRender.compareAndSet(false, true)) {
                binding.btnMute.isSelected = deviceMediaRender?.muted ?: false
                binding.btnControlMute.isSelected = binding.btnMute.isSelected
                if (downloadVideo.compareAndSet(true, false)) {
                    LogUtils.e("====开始录制====")
                    realRecord()
                }
                binding.btnPlay.isVisible = false
                binding.loading.visibility = View.GONE
                binding.videoImage.visibility = View.GONE
            }
        }
    }
}
