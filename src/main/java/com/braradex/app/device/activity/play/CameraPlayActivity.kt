/*
 * Runs a camera's player screen: one PlayerView switches between live, cloud and card playback, a
 * tab bar drives a ViewPager2 of four control fragments, and a landscape overlay mirrors the
 * portrait controls. initView binds the device facade to the player, then subscribes to
 * DevicePlayViewModel, DeviceControlViewModel, LiveNetworkViewModel, CloudPlayBackViewModel and
 * CardPlayBackViewModel, whose state and events drive the player and the buttons. Player callbacks
 * go the other way, feeding playback time, connection and first-frame events back into those view
 * models. Most controls exist twice, in portControl and landBinding, and most updates write both
 * so either orientation shows the same state. Screenshots, recording and talkback depend on the
 * player playing and on runtime permissions requested through XXPermissions prompts.
 */
package com.braradex.app.device.activity.play

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.fragment.ActionsFragment
import com.braradex.app.device.activity.play.fragment.CardPlayBackFragment
import com.braradex.app.device.activity.play.fragment.CloudPlayBackFragment
import com.braradex.app.device.activity.play.fragment.ICameraPlayView
import com.braradex.app.device.activity.play.fragment.YunFragment
import com.braradex.app.device.databinding.ActivityCameraPlayerBinding
import com.braradex.app.device.databinding.LayoutLandCameraPlayerBinding
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.event.UnbindDeviceEvent
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.app.device.popup.LandSingleSelectPopup
import com.braradex.app.device.utils.asLabelResId
import com.braradex.app.device.utils.convertScreenConfigure
import com.braradex.app.device.utils.isUHD
import com.braradex.app.device.utils.ScreenConfigure
import com.braradex.app.device.view.PlayerView
import com.braradex.app.device.vm.CardPlayBackEvent
import com.braradex.app.device.vm.CardPlayBackViewModel
import com.braradex.app.device.vm.CloudPlayBackActions
import com.braradex.app.device.vm.CloudPlayBackEvent
import com.braradex.app.device.vm.CloudPlayBackViewModel
import com.braradex.app.device.vm.DeviceControlEvents
import com.braradex.app.device.vm.DeviceControlViewModel
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.app.device.vm.LiveNetworkActions
import com.braradex.app.device.vm.LiveNetworkState
import com.braradex.app.device.vm.LiveNetworkViewModel
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.getColorCompat
import com.braradex.core.common.utils.countdown
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.common.utils.showLiveAudioPermission
import com.braradex.core.common.utils.showStoragePermissionByPlay
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.network.coiltransformations.BlurTransformation
import com.braradex.core.ui.ktx.showAlphaAnimation
import com.braradex.core.ui.ktx.hideAlphaAnimation
import com.braradex.core.ui.view.pan.PanView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.device.talk.DeviceTalkback
import com.brirolin.core.media.captor.MediaCaptor
import com.brirolin.core.media.render.AudioMode
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.live.LiveResolutions
import com.brirolin.core.universal.instructions.Coordinate
import com.brirolin.core.universal.instructions.PtzInstruction
import com.brirolin.core.universal.instructions.PtzInstruction.Direction
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import reactivecircus.flowbinding.android.view.touches

/**
 * 相机播放页面
 */
@AndroidEntryPoint
class CameraPlayActivity : Hilt_CameraPlayActivity<ActivityCameraPlayerBinding>(), ICameraPlayView {

    /**
     * Must be non-null when initView runs, or the activity finishes at once; later code such as
     * currentVideoResolution, toPayH5 and showNoServiceTipDialog dereferences it with !!.
     */
    var deviceId: String? = null

    /**
     * IO dispatcher injected by Hilt; querySupportedResolutions and both quality dialogs run the
     * player's resolution query on it rather than on the main thread.
     */
    @Dispatcher(LatteDispatchers.IO)
    @Inject
    lateinit var io: CoroutineDispatcher

    /**
     * Shared fade-out that hides the screenshot preview; created on first use and reused for every
     * screenshot.
     */
    internal val hideAlphaAnimation: AlphaAnimation by lazy { AlphaAnimation(1f, 0f) }
    /**
     * Fade-in counterpart, started when a screenshot preview appears.
     */
    private val showAlphaAnimation: AlphaAnimation by lazy { AlphaAnimation(0f, 1f) }

    /**
     * Built from the device attributes in initDeviceInfoView; its codecType selects the talkback
     * encoder in mediaCaptorConfigure, which falls back to AVC while this is still null.
     */
    private var screenConfigure: ScreenConfigure? = null
    /**
     * Whether the device's mic supports echo cancellation. It picks the talk button label, whether
     * talk is a tap toggle or press-and-hold, and the audio mode given to the MediaCaptor.
     */
    internal var isSupportMicAEC: Boolean = false

    internal val controlVM: DeviceControlViewModel by viewModel()

    internal val liveNetworkVM: LiveNetworkViewModel by viewModel()

    val vm: DevicePlayViewModel by viewModel()

    /**
     * Flipped by the first successful connection, so queryDeviceStatus, and with it the resolution
     * query and MediaCaptor setup, runs at most once per activity instance even when the player
     * reconnects.
     */
    internal val isQueryProperties = AtomicBoolean(false)
    /**
     * Latch that lets showNoServiceTipDialog go past its guard at most once, however often the
     * service query reports no service.
     */
    private val showNoServiceTip = AtomicBoolean(false)

    internal val cloudVM: CloudPlayBackViewModel by viewModel()

    private val cardVM: CardPlayBackViewModel by viewModel()

    /**
     * Screenshot destination: the DCIM folder under primary external storage, passed to
     * playerView.screenshot.
     */
    private var albumPath: String =
        Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM

    /**
     * Job that hides the screenshot preview; cancelled before a new one is started and in
     * onDestroy.
     */
    private var countDownJob: Job? = null

    /**
     * 是否有权限控制设备
     */
    private var isOwner: Boolean = false

    /**
     * 是否wifi连接, 根据该字段提示更改网络
     */
    var isWifi = false

    private var deviceTalkback: DeviceTalkback? = null

    /**
     * Talkback capture object, created by mediaCaptorConfigure after the device status query
     * answers; every talk path does nothing while it is null.
     */
    internal var mediaCaptor: MediaCaptor? = null
    /**
     * True between onPause and onResume; the online-state collector checks it so an online result
     * arriving in the background does not resume the player.
     */
    internal var isOnPause = false

    /**
     * Tab index the screen opens on. Values above 1 select that tab and pick a playback render
     * mode in initBottomNav; 0 and 1 only put the player in live rendering without selecting a
     * tab.
     */
    var openIndex = 0

    /**
     * 设备是否打开（本地缓存状态）
     */
    private var isDeviceOpen: Boolean? = null

    private var liveFrameNum: Long = 0L

    // 按住对讲前的静音状态，松开后恢复
    internal var prevMute: Boolean = false

    /**
     * Created with the activity itself; its page order matches the selectIndex values used in
     * initBottomNav.
     */
    private val viewpagerAdapter = ViewPagerAdapter(this)

    /**
     * Landscape controls overlay, inflated on first access and added over the whole content area
     * (-1 is MATCH_PARENT) but hidden. Any first access, even a read of isVisible, attaches it to
     * the window.
     */
    private val landBinding by lazy {
        LayoutLandCameraPlayerBinding.inflate(layoutInflater, null, false).apply {
            addContentView(root, ViewGroup.LayoutParams(-1, -1))
            root.isVisible = false
        }
    }

    /**
     * Registers the activity with EventBus at construction so onEvent can receive
     * UnbindDeviceEvent.
     */
    init {
        bindEventBus()
    }


    /**
     * Inflates the portrait layout; the landscape layout is inflated separately through
     * landBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ActivityCameraPlayerBinding {
        return ActivityCameraPlayerBinding.inflate(inflater)
    }

    /**
     * Builds the DeviceFacadeDelegate first because playerListener reads vm.deviceFacadeDelegate
     * to attach the player and create ptzInstruction; the later steps register listeners. A
     * quality saved earlier for this device is shown on the quality buttons before the player
     * reports what it supports.
     */
    override fun initView() {
        super.initView()
        if (deviceId == null) {
            finish()
            return
        }
        vm.deviceFacadeDelegate = DeviceFacadeDelegate(deviceId!!, vm.daoWrapper)
        cloudVM.deviceId = deviceId
        initDeviceInfoView()
        initViewPager()
        playerListener()
        initBottomNav()
        initCloudPlaybackListener()

        initVMListener()

        liveNetworkVM.getCurrentQuality(deviceId!!)?.let {
            updateQualityText(it)
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            // Opens the device settings route for this device; onEvent finishes this screen when
            // an UnbindDeviceEvent arrives.
            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                deviceId?.let {
                    ARouter.getInstance().build("/device/settings")
                        .withString("deviceId", it).navigation()
                }
            }

            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

        })
    }

    /**
     * Starts queries whose answers come back through the subscriptions set up in initVMListener:
     * the saved mute state, and the cloud service and category for cloudVM.
     */
    override fun initData() {
        super.initData()
        deviceId?.let {
            liveNetworkVM.getMuteState(it)
            cloudVM.handle(CloudPlayBackActions.QueryService(it))
            cloudVM.handle(CloudPlayBackActions.QueryCategory(it))
        }
    }

    /**
     * Connects view-model output to the screen. Controller visibility, card playback events, the
     * live overlay configuration, network speed, device switch events and the live mute state each
     * drive the player or a label here; none of these subscriptions sends anything back to the
     * view models.
     */
    private fun initVMListener() {
        vm.onEach {
            updateController(it.isControllerVisible)
        }

        /** cardVM sendPlayStorage 事件 **/
        cardVM.observeViewEvents {
            when (it) {
                is CardPlayBackEvent.PlayStorage -> {
                    // Card playback needs the player switched to render mode 2 before playStorage
                    // is called with the requested time.
                    onChangeMedia(2)
                    binding.playerView.playStorage(it.time)
                }

                is CardPlayBackEvent.PauseRecord -> {
                    binding.playerView.pauseRecord()
                }

                is CardPlayBackEvent.NoFindRecord4List -> {
                    // No record for the selected time: playback stops and an error without a
                    // button asks the user to scroll the timeline.
                    binding.playerView.pauseRecord()
                    binding.playerView.setError(
                        errLabel = R.string.no_video_please_to_scroll,
                        hideButton = true
                    ).showError()
                }
                else -> {}
            }
        }
        /**
         * liveNetworkVM.getConfigure 事件订阅
         */
        liveNetworkVM.onAsync(LiveNetworkState::liveShowConfigure) { showConfig ->
            binding.tvFps.visibility = if (showConfig.showFrameRate) View.VISIBLE else View.GONE
            // Speed and frame-rate labels are shown only when the device configuration asks for
            // them; the speed update below and onFpsChange write text only into a visible label.
            binding.tvNetworkSpeed.visibility =
                if (showConfig.showSpeed) View.VISIBLE else View.GONE
        }

        liveNetworkVM.onEach { state ->
            if (binding.tvNetworkSpeed.visibility == View.VISIBLE) {
                binding.tvNetworkSpeed.text = state.netSpeed
            }
        }

        // 订阅 CloudPlayBackViewModel 的 UI 状态
        cloudVM.onEach { }

        /**
         * 订阅 DeviceControlViewModel 的一次性事件
         */
        controlVM.viewEvents.stream().observeOnEach { event ->
            when (event) {
                // 设备开关状态变化事件
                is DeviceControlEvents.DeviceSwitchEvent -> {
                    // Caches the switch state so checkDeviceSwitch can act on it; a device
                    // reported closed shows the turn-on error instead of resuming.
                    isDeviceOpen = event.isOpen
                    if (event.isOpen) {
                        binding.playerView.onResume()
                    } else {
                        checkDeviceSwitch()
                    }
                }
                else -> {}
            }
        }

        // Stores the mute state as lastLiveAudioMute so the next live first frame applies it
        // again, then applies it to the player and both mute buttons now.
        liveNetworkVM.onAsync(LiveNetworkState::liveStatus) { status ->
            binding.playerView.lastLiveAudioMute = status.isMute
            binding.playerView.switchAudio(status.isMute)
            updateMuteUI(status.isMute)
        }

    }

    /**
     * In landscape the overlay's back button and info bar fade with the controller flag while the
     * portrait info bar stays hidden; in portrait the overlay is hidden and only the portrait info
     * bar fades.
     */
    private fun updateController(show: Boolean) {
        if (isFullScreen) {
            if (show) {
                landBinding.btnBack.showAlphaAnimation()
                landBinding.floatInfo.showAlphaAnimation()
            } else {
                landBinding.btnBack.hideAlphaAnimation()
                landBinding.floatInfo.hideAlphaAnimation()
            }
            binding.floatInfo.isVisible = false
        } else {
            landBinding.root.isVisible = false
            if (show) {
                binding.floatInfo.showAlphaAnimation()
            } else {
                binding.floatInfo.hideAlphaAnimation()
            }
        }
    }

    /**
     * Back in landscape returns to portrait instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (landBinding.root.isVisible) {
            switchFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Registers the PlayerView callbacks. The player is bound to the facade here, so this must run
     * after initView creates the delegate; without a delegate ptzInstruction stays unassigned.
     */
    private fun playerListener() {
        vm.deviceFacadeDelegate?.let { delegate ->
            val deviceFacade = binding.playerView.initMedia(delegate.deviceFacade)
            ptzInstruction = PtzInstruction(deviceFacade)
        }
        // Live video has appeared: show the info bar only in portrait, reapply the last live mute
        // state to the player and both mute buttons, and start hiding the controller.
        binding.playerView.observeLiveFirstFrameRendered = {
            if (!landBinding.root.isVisible) {
                binding.floatInfo.isVisible = true
            }
            // 应用上次音频状态
            binding.playerView.switchAudio(binding.playerView.lastLiveAudioMute)
            updateMuteUI(binding.playerView.lastLiveAudioMute)
            vm.hideController()
        }
        // On device loss the player is paused, then resumed 150 ms later through the view's
        // message queue.
        binding.playerView.observeDeviceLose = {
            binding.playerView.onPause()
            binding.playerView.postDelayed({ binding.playerView.onResume() }, 150)
        }
        /**
         * 仅处理连接相关UI状态变更，其他UI状态在onRendered回调中处理
         */
        binding.playerView.observeDeviceConnectSuccess = {
            cardVM.sendConnectedEvent()
            if (vm.deviceFacadeDelegate != null && isQueryProperties.compareAndSet(false, true)) {
                // compareAndSet succeeds only for the first connection, so later reconnects skip
                // the status query.
                queryDeviceStatus()
            }

        }

        binding.playerView.onStorageReceiveNextPart = { }
        // Card playback position goes to cardVM and cloud position to cloudVM, which keep their
        // timelines in step with the player.
        binding.playerView.onStorageTimeUpdate = {
            cardVM.timeUpdate(it)
        }
        // 监听播放时间
        binding.playerView.onCloudStorageTimeUpdate = {
            cloudVM.updateTime(it)
        }
        /**
         * 首次渲染成功
         */
        binding.playerView.observeBackFirstFrameRendered = {
            binding.playerView.currentSpeed()?.let { updateSpeedText(it) }
            updateMuteUI(binding.playerView.isMute)
        }
        // Called when the active play model changes: refreshes the network labels for the new
        // mode, the mute buttons and the speed label.
        binding.playerView.onPlayModelActiveChange = {
            deviceId?.let { id -> checkNetworkInfoUI(id) }
            updateMuteUI(binding.playerView.isMute)
            binding.playerView.currentSpeed()?.let { updateSpeedText(it) }
        }
        // Frame-rate updates are posted to the UI thread and dropped when the fps label is hidden.
        binding.playerView.onFpsChange = { fps ->
            runOnUiThread {
                if (binding.tvFps.visibility != View.VISIBLE) return@runOnUiThread
                binding.tvFps.text = "${fps}fps"
            }
        }

        // A connection result that is not SUCCESS while recording, in any mode but 1, goes through
        // screenRecordStart, which toggles the recording off.
        binding.playerView.observeConnectStatus = { result ->
            if (result.status != Status.SUCCESS) {
                if (binding.playerView.playMode != 1) {
                    //录制中关闭录制框
                    if (binding.playerView.isScreenRecording) {
                        screenRecordStart()
                    }
                }
            }
        }

    }

    /**
     * Subscribes to two device queries. The first fills in name, thumbnail, Wi-Fi and owner flags,
     * the mic state and online handling; the second reads capability flags that later decide PTZ
     * reset, zoom, talkback style and codec.
     */
    private fun initDeviceInfoView() {
        deviceId ?: return
        val deviceId = deviceId!!
        vm.getDeviceAndAttr(deviceId).observeOnEach { result ->
            if (result is LatteResult.Success) {
                val device = result.data.device
                isWifi = result.data.device.isWifi
                this.isOwner = device.isOwner
                // 首次加载缩略图
                binding.playerView.getThumbnailImageView().load(device.thumbnail) {
                    placeholder(R.mipmap.ic_play_default_shot)
                    transformations(BlurTransformation(applicationContext))
                }
                binding.titleBar.setLeftTitle(device.name)
                // mic_state comes from the attribute map and is used only when it is a Boolean;
                // any other type counts as absent and leaves mute untouched.
                val micState =
                    result.data.attrValue?.data?.get("mic_state") as? Boolean
                if (micState != null) {
                    // Applied only in live mode. The value is stored as the tag of both mute
                    // buttons; when the device reports the mic off and the player is not muted,
                    // the player is muted and both buttons show it.
                    if (binding.playerView.playMode == 0) {
                        binding.portControl.btnMute.tag = micState
                        landBinding.btnMute.tag = micState
                        if (micState) {
                            updateMuteUI(binding.playerView.isMute)
                        } else if (!binding.playerView.isMute) {
                            updateMuteUI(true)
                            binding.playerView.switchAudio(true)
                        }
                    }
                }

                // For an online device the cached switch state is loaded and checked only while
                // controlVM.isFirstCheckStatus is false; an open device then gets openDevice, a
                // closed one the turn-on error.
                if (device.online) {
                    if (!controlVM.isFirstCheckStatus) {
                        isDeviceOpen = device.isOpen
                        isDeviceOpen?.let { binding.playerView.isDeviceOpen = it }
                        checkDeviceSwitch(::openDevice)
                    }
                } else {
                    // Offline: stop the player, hide the info bar and show the offline error.
                    binding.playerView.onPause()
                    binding.floatInfo.isVisible = false
                    updateOfflineUI()
                }
            }
        }
        vm.getDeviceAttr(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                isSupportPtzReset = it.data.isSupportPTZRest
                isSupportMicAEC = it.data.isSupportMicAEC
                // The codec from screenConfigure reaches the MediaCaptor only if this arrives
                // before mediaCaptorConfigure runs; otherwise AVC is used.
                screenConfigure = convertScreenConfigure(it.data)
                LogUtils.e("设备是否支持双向对讲: ${isSupportMicAEC}")
                landBinding.zoomTools.visibility = if (it.data.isSupportZoom) View.VISIBLE else View.GONE
                // AEC devices get a tap-to-toggle label, others a press-and-hold label, matching
                // how talk touches are filtered in initClicks.
                binding.portControl.btnTalk.setText(
                    if (isSupportMicAEC) {
                        R.string.talk
                    } else {
                        R.string.long_press_talk
                    }
                )
            }
        }
    }

    /**
     * Asks controlVM for the device status through the facade; once it answers, supported
     * resolutions are queried and the MediaCaptor is created. Does nothing without a delegate.
     */
    fun queryDeviceStatus() {
        vm.deviceFacadeDelegate?.let {
            controlVM.queryDeviceStatus(it) {
                querySupportedResolutions()
                mediaCaptorConfigure()
            }
        }
    }

    /**
     * Does nothing until the switch state is known or outside live mode (playMode 0). A closed
     * device pauses the player and shows an error whose button calls openDevice; an open one runs
     * action, if given.
     */
    fun checkDeviceSwitch(action: (() -> Unit)? = null) {
        if (isDeviceOpen == null) return
        if (binding.playerView.playMode != 0) return
        if (isDeviceOpen == false) { //关机
            binding.playerView.onPause()
            binding.playerView.setError(
                errIcon = R.mipmap.ic_video_load_error,
                errLabel = R.string.device_close,
                btnTxtResId = R.string.device_turn_on,
                clickListener = {
                    openDevice()
                }
            ).showError()
        } else {
            action?.invoke()
        }
    }

    /**
     * Asks the device to switch on, shows loading when the request flow starts, and resumes the
     * player only after a successful result.
     */
    private fun openDevice() {
        vm.deviceFacadeDelegate
            ?.updateDeviceSwitch(true)
            ?.onStart {
                binding.playerView.showLoading()
            }
            ?.observeOnEach {
                if (it.isSuccess()) {
                    binding.playerView.onResume()
                }
            }
    }

    /**
     * Each resume runs the online check again, and that check decides whether the player resumes.
     */
    override fun onResume() {
        super.onResume()
        isOnPause = false
        deviceId?.let { checkOnLineState(it) }
    }

    /**
     * The live frame is saved as a thumbnail before the player pauses, since saveThumbnail only
     * acts while the player is playing.
     */
    override fun onPause() {
        super.onPause()
        saveThumbnail()
        isOnPause = true
        binding.playerView.onPause()
    }

    /**
     * Cancels the pending screenshot hide job and releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownJob?.cancel()
        binding.playerView.onDestroy()
    }

    /**
     * 检查在线状态
     */
    private fun checkOnLineState(deviceId: String) {
        binding.playerView.showLoading()
        lifecycleScope.launch {
            vm.deviceFacadeDelegate?.queryServiceFlow()?.observeOnEach { result ->
                if (result is LatteResult.Success && !result.data.first) {
                    showNoServiceTipDialog()
                }
            }
            vm.queryOnLineState(deviceId).collect { online ->
                if (online) {
                    checkNetworkInfoUI(deviceId)
                    if (!isOnPause) {
                        binding.playerView.onResume()
                    }
                } else {
                    binding.playerView.onPause()
                    updateOfflineUI()
                }
            }
        }
    }

    /**
     * Looks up the stored device on vm.io and, for a device that is not on Wi-Fi, shows a confirm
     * dialog with a warning-coloured confirm button that opens the payment page. After the latch
     * is set, later calls return at once, even if the first lookup found no device.
     */
    fun showNoServiceTipDialog() {

        // 防止重复显示
        if (deviceId == null || !showNoServiceTip.compareAndSet(false, true)) return
        flow {
            emit(vm.daoWrapper.deviceDao.getDevice(this@CameraPlayActivity.deviceId!!))
        }
            .flowOn(vm.io)
            .observeOnEach { entity ->
                if (entity != null && !entity.isWifi) {
                    xPopup.setPopupCallback(object : SimpleCallback() {
                        override fun onCreated(popupView: BasePopupView) {
                            super.onCreated(popupView)
                            (popupView as? ConfirmPopupView)?.confirmTextView?.setTextColor(
                                getColorCompat(
                                    com.braradex.core.common.R.color.global_warning
                                )
                            )
                        }
                    })
                        .asConfirm(
                            "",
                            getString(R.string.no_4g_service),
                            {
                                toPayH5()
                            },
                            {}
                        ).show()
                }
            }
    }

    /**
     * Opens the web route with a page URL built from this device id and without a title bar.
     */
    private fun toPayH5() {
        ARouter.getInstance().build("/web/main")
            .withString(
                "url",
                UrlCommon.createPlayUrl(deviceId!!, "0")
            )
            .withBoolean(
                "showTitle", false
            )
            .navigation()
    }

    /**
     * The change-network button is hidden for devices that are not on Wi-Fi; when shown it opens
     * Wi-Fi setup for this device.
     */
    fun updateOfflineUI() {
        binding.playerView.setError(
            errIcon = R.mipmap.ic_live_offline,
            errLabel = R.string.device_offline_tip,
            btnTxtResId = R.string.device_offline_change_network,
            hideButton = !isWifi,
            clickListener = {
                deviceId?.let {
                    ARouter.getInstance()
                        .build("/device/wifi_configure")
                        .withString(
                            "deviceId",
                            it
                        )
                        .navigation()
                }
            }
        ).showError()
    }

    /**
     * Assigned in playerListener only when a facade delegate exists; ptzMove, ptzReset and
     * ptzTurnTo use it without a check.
     */
    private lateinit var ptzInstruction: PtzInstruction

    /**
     * Live mode asks liveNetworkVM for the overlay configuration, which sets label visibility
     * through initVMListener; other modes hide speed, fps and battery.
     */
    fun checkNetworkInfoUI(deviceId: String) {
        if (binding.playerView.playMode == 0) {
            liveNetworkVM.handle(LiveNetworkActions.QueryConfigureAction(deviceId))
        } else {
            hideNetworkInfo()
        }
    }

    private fun hideNetworkInfo() {
        binding.tvNetworkSpeed.isVisible = false
        binding.tvFps.isVisible = false
        binding.batteryProgress.isVisible = false
    }

    /**
     * Writes the selected state to both mute buttons; the player's audio is not changed here.
     */
    fun updateMuteUI(isMute: Boolean) {
        binding.portControl.btnMute.isSelected = isMute
        landBinding.btnMute.isSelected = isMute
    }


    /**
     * Builds the four tabs, routes tab selection to the pager, selects the opening tab and blocks
     * tab switches to another mode during recording.
     */
    private fun initBottomNav() {
        createFullTab()

        binding.camTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Page index follows the adapter order: live (0) and control (1) also switch the
                // player back to live, while cloud (2) and card (3) only change page and leave the
                // player mode to their own events.
                var selectIndex = 0
                when (tab?.id) {
                    R.id.play_nav_live -> {
                        onChangeMedia(0)
                        selectIndex = 0
                    }

                    R.id.play_nav_control -> {
                        onChangeMedia(0)
                        selectIndex = 1
                    }

                    R.id.play_nav_cloud -> {
                        selectIndex = 2
                    }

                    R.id.play_nav_card -> {
                        selectIndex = 3
                    }

                }
                // false turns off the page scroll animation.
                binding.viewPager.setCurrentItem(selectIndex, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // 初始化播放器
        val renderType = when (openIndex) {
            // openIndex 2 (cloud) renders mode 1 and any other value mode 2; e.g. openIndex 3
            // selects the card tab with mode 2. Index 0 or 1 keeps live mode 0.
            2 -> {
                1
            }

            else -> {
                2
            }
        }
        if (openIndex > 1) {
            binding.playerView.switchRender(renderType)
            binding.camTab.getTabAt(openIndex)?.select()
        } else {
            binding.playerView.switchRender(0)
        }

        // Each tab view is tagged with the play mode it belongs to: tabs 0 and 1 mode 0, tab 2
        // mode 1, later tabs mode 2.
        for (i in 0 until binding.camTab.tabCount) {
            binding.camTab.getTabAt(i)?.view?.apply {
                tag = when (i) {
                    0, 1 -> {
                        0
                    }

                    2 -> {
                        1
                    }

                    else -> 2
                }
                // While recording, a touch on a tab of another mode is consumed so the tab cannot
                // be selected, and lifting the finger shows a toast; other touches pass through.
                // Example: recording live (mode 0), tapping tab 3 (tag 2) is blocked.
                setOnTouchListener { v, event ->
                    val playType: Int? = v.tag as? Int
                    val shouldIntercept =
                        binding.playerView.isScreenRecording && playType != binding.playerView.playMode
                    when (event.action.and(MotionEvent.ACTION_MASK)) {
                        MotionEvent.ACTION_DOWN -> {}
                        MotionEvent.ACTION_UP -> {
                            if (shouldIntercept) {
                                ToastUtils.showShort(R.string.screen_record_tip)
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {}
                    }
                    val flag = (playType != binding.playerView.playMode)
                            && binding.playerView.isScreenRecording
                    LogUtils.e("binding.camTab item touch $i")
                    flag
                }
            }
        }
    }

    /**
     * Three-tab variant without the cloud tab; tab ids, not positions, pick the page in
     * onTabSelected.
     */
    private fun createMultiTab() {
        binding.camTab.removeAllTabs()
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_live).setText(R.string.play_nav_live_tv)
        )
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_control).setText(R.string.play_nav_control_tv)
        )
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_card).setText(R.string.play_nav_card_tv)
        )
    }

    /**
     * Full tab set in pager order: live, control, cloud, card. removeAllTabs first stops a repeat
     * call from duplicating tabs.
     */
    private fun createFullTab() {
        binding.camTab.removeAllTabs()
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_live).setText(R.string.play_nav_live_tv)
        )
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_control).setText(R.string.play_nav_control_tv)
        )
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_cloud).setText(R.string.cloud_smart)
        )
        binding.camTab.addTab(
            binding.camTab.newTab().setId(R.id.play_nav_card).setText(R.string.play_nav_card_tv)
        )

    }

    /**
     * Lets the hosted fragments show the player's loading state.
     */
    override fun showLoading() {
        binding.playerView.showLoading()
    }

    /**
     * Saves a live thumbnail before any switch. The render mode changes, with error and loading
     * cleared and mute buttons refreshed, only when mode differs from the current one; button
     * visibility is reset on every call. Mode 0 shows talk, quality and pan buttons; any other
     * mode shows the speed button instead.
     */
    override fun onChangeMedia(mode: Int) {
        saveThumbnail()
        val isLiveTab = mode == 0
        if (mode != binding.playerView.playMode) {
            binding.playerView.hideError()
            binding.playerView.hideLoading()
            binding.playerView.switchRender(mode)
            updateMuteUI(binding.playerView.isMute)
        }

        binding.portControl.btnTalk.isVisible = isLiveTab
        binding.portControl.btnQuality.isVisible = isLiveTab
        binding.portControl.btnSpeed.isVisible = !isLiveTab // 点播（非直播）时显示倍速
        landBinding.btnTalk.isVisible = isLiveTab
        landBinding.btnQuality.isVisible = isLiveTab
        landBinding.btnSpeed.isVisible = !isLiveTab // 点播（非直播）时显示倍速
        landBinding.btnYun.isVisible = isLiveTab
    }

    /**
     * Short directions map to numeric long commands sent through sendPtzLongCmd, each followed by
     * command 0 once the first answers; every other direction, including STOP and the long
     * directions from the pan view, goes through move with 0.
     */
    override fun ptzMove(direction: Direction) {
        val cmd = when (direction) {
            Direction.SHORT_UP -> 1
            Direction.SHORT_DOWN -> 2
            Direction.SHORT_LEFT -> 3
            Direction.SHORT_RIGHT -> 6
            else -> null
        }
        if (cmd == null) {
            ptzInstruction.move(direction, 0) {
                LogUtils.e("ptzMove result >> $it")
            }
        } else {
            // 长指令发出后紧跟停止指令
            ptzInstruction.sendPtzLongCmd(cmd) {
                ptzInstruction.sendPtzLongCmd(0) {}
            }
        }
    }


    /**
     * 是否支持云台复位
     */
    private var isSupportPtzReset = false
    /**
     * Only logs when the attributes did not report reset support; otherwise sends reset and toasts
     * that the command was sent, without waiting for the result.
     */
    override fun ptzReset() {
        if (!isSupportPtzReset) {
            LogUtils.e("不支持云台复位")
            return
        }
        ptzInstruction.reset(0) {
        }
        ToastUtils.showShort(R.string.control_send)
    }

    /**
     * After the device answers, a non-null index is also passed to turnToCompat.
     */
    override fun ptzTurnTo(index: Int?, coordinate: Coordinate?) {
        ptzInstruction.turnTo(index, coordinate) {
            LogUtils.e("ptzTurnTo >> $it")
            index?.also { angle -> turnToCompat(angle) }
        }
    }

    /**
     * Used by the playback fragments. Calls are ignored while the player is in live mode (0);
     * otherwise visible sets and shows the error and false hides it.
     */
    override fun updateErrorUi(
        visible: Boolean,
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        @StringRes btnTextRes: Int,
        hideButton: Boolean,
        clickListener: (() -> Unit)?
    ) {
        if (binding.playerView.playMode == 0) {
            return
        }
        if (visible) {
            binding.playerView.setError(
                iconRes,
                messageRes,
                btnTextRes,
                hideButton,
                clickListener
            )
            LogUtils.e("<<<<<<<<<< updateErrorUi >>>>>>>>>> ${getString(messageRes)}")
            binding.playerView.showError()
        } else {
            binding.playerView.hideError()
        }
    }


    /**
     * Wraps the index in TurnToCompatCallback and runs it with the player's facade.
     */
    private fun turnToCompat(index: Int) {
        withDeviceFacade(TurnToCompatCallback(index))
    }

    /**
     * Forwards to the player view, which supplies its facade to block.
     */
    override fun withDeviceFacade(block: (DeviceFacade) -> Unit) {
        binding.playerView.withDeviceFacade {
            block(it)
        }
    }


    /**
     * Both layouts' speed labels show 1X, 2X or 4X.
     */
    private fun updateSpeedText(speed: Speed) {
        binding.portControl.btnSpeedText.text = getSpeedText(speed)
        landBinding.btnSpeedText.text = getSpeedText(speed)
    }

    override fun currentPlayMode(): Int {
        return binding.playerView.playMode
    }

    /**
     * Registers the click and touch handlers of both layouts; most portrait controls have a
     * landscape twin that calls the same method, except quality and speed, which open a side popup
     * in landscape.
     */
    override fun initClicks() {

        binding.btnScreenChange.debouncedClicks(block = {
            switchFullScreen(true)
        })
        landBinding.btnScreenChange.debouncedClicks(block = {
            switchFullScreen(false)
        })

        landBinding.btnBack.debouncedClicks(block = {
            switchFullScreen(false)
        })

        landBinding.btnYun.debouncedClicks(block = {
            toggleLanPan(!it.isSelected)
        })
        /**
         * video_info 自身拦截touch事件，自身不做任何处理
         */
        landBinding.floatInfo.setOnTouchListener { _, _ ->
            true
        }
        // Both info bars consume every touch so taps on them never reach the player view.
        binding.floatInfo.setOnTouchListener { _, _ -> true }
        /**
         * playerView的单击事件
         */
        binding.playerView.onSingleTipClickListener = {
            if (landBinding.btnYun.isSelected) {
                toggleLanPan(false)
            } else {
                vm.toggleController()
            }
        }

        /**
         * playerView的触摸事件
         */
        binding.playerView.setOnTouchListener(object : View.OnTouchListener {
            // While the pan panel is open every touch is consumed and lifting the finger closes
            // it; otherwise lifting toggles the controller and false lets the player view keep
            // handling the touch.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action = event.action

                LogUtils.e("onTouch >> $action")

                // 云台面板显示时拦截事件，抬起时收起面板
                if (landBinding.btnYun.isSelected) {
                    when (action.and(MotionEvent.ACTION_MASK)) {
                        MotionEvent.ACTION_DOWN -> {
                        }

                        MotionEvent.ACTION_MOVE -> {
                        }

                        MotionEvent.ACTION_UP -> {
                            toggleLanPan(false)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                        }
                    }
                    return true
                }
                when (action.and(MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_DOWN -> {
                    }

                    MotionEvent.ACTION_MOVE -> {
                    }

                    MotionEvent.ACTION_UP -> {
                        vm.toggleController()
                    }

                    MotionEvent.ACTION_CANCEL -> {
                    }
                }
                return false
            }

        })

        binding.portControl.btnScreenShot.debouncedClicks {
            screenshot()
        }

        landBinding.btnScreenShot.debouncedClicks {
            screenshot()
        }

        // 录屏
        binding.portControl.btnScreenRecord.debouncedClicks {
            screenRecordStart()
        }

        landBinding.btnScreenRecord.debouncedClicks {
            screenRecordStart()
        }

        // 切换视频清晰度
        binding.portControl.btnQuality.debouncedClicks(block = {
            showQualitySelectedDialog()
        })

        landBinding.btnQuality.debouncedClicks(block = {
            showLandQualitySelectedDialog()
        })
        /**
         * 监听静音
         */
        binding.portControl.btnMute.debouncedClicks(block = {
            switchAudio(it)
        })

        landBinding.btnMute.debouncedClicks(block = {
            switchAudio(it)
        })

        binding.portControl.btnTalk.debouncedClicks(block = {
            checkTalkback()
        })

        landBinding.btnTalk.debouncedClicks(block = {
            checkTalkback()
        })

        /**
         * 长按对讲
         */
        binding.portControl.btnTalk.touches()
            .filterNot { isSupportMicAEC && it.actionMasked == MotionEvent.ACTION_DOWN }
            .observeOnEach {
                // With AEC support the press is dropped, so talk starts only from the tap toggle
                // in checkTalkback; without it, pressing starts and release or cancel ends the
                // hold-to-talk.
                touchTalk(it)
            }

        landBinding.btnTalk.touches()
            .filterNot { isSupportMicAEC && it.actionMasked == MotionEvent.ACTION_DOWN }
            .observeOnEach {
                touchTalk(it)
            }

        // 切换播放速度
        binding.portControl.btnSpeed.debouncedClicks(block = {
            showSpeedDialog()
        })


        landBinding.btnSpeed.debouncedClicks(block = {
            showLandSpeedDialog()
        })

        panViewClick()
    }

    /**
     * Acts only while the player is playing; the button's selected flag is flipped and passed to
     * the player as the new mute state, so selected means muted.
     */
    private fun switchAudio(v: View) {
        canClick().observeOnEach { canClick ->
            if (!canClick) {
                return@observeOnEach
            }
            v.isSelected = !v.isSelected
            binding.playerView.switchAudio(v.isSelected)
        }
    }

    /**
     * Maps pan positions to PTZ moves. Position 5 is the centre: a long press there is ignored and
     * a tap resets. Positions 1, 2 and 3 are left, up and right; any other position is down.
     */
    private fun panViewClick() {
        landBinding.yunPan.setOnPositionChange(object : PanView.OnPositionChangeListener {

            override fun onLongPress(position: Int) {
                if (5 == position) return

                val direction = when (position) {
                    1 -> Direction.LEFT
                    2 -> Direction.UP
                    3 -> Direction.RIGHT
                    else -> Direction.DOWN
                }
                ptzMove(direction)
            }

            // Releasing after a long press sends STOP to end the continuous move; a tap sends the
            // matching short move.
            override fun onClickUp(position: Int, isLongPress: Boolean) {
                if (isLongPress) {
                    ptzMove(Direction.STOP)
                    return
                }
                if (5 == position) {
                    ptzReset()
                } else {
                    val direction = when (position) {
                        1 -> Direction.SHORT_LEFT
                        2 -> Direction.SHORT_UP
                        3 -> Direction.SHORT_RIGHT
                        else -> Direction.SHORT_DOWN
                    }
                    ptzMove(direction)
                }
            }
        })
        // Each zoom index from 0 to 4 runs its own handler, built with this activity, through
        // withDeviceFacade; other indexes do nothing.
        landBinding.zoomTools.onClickEventListener = Consumer { zoomIndex ->
            when (zoomIndex) {
                1 -> {
                    withDeviceFacade(ZoomInUpdater(this))
                }

                2 -> {
                    withDeviceFacade(ZoomOutUpdater(this))
                }

                3 -> {
                    withDeviceFacade(ZoomInHandler(this))
                }

                4 -> {
                    withDeviceFacade(ZoomOutHandler(this))
                }

                0 -> {
                    withDeviceFacade(ZoomStopHandler(this))
                }

            }
        }
    }

    /**
     * Fades the pan panel in or out over 600 ms and sets its visibility when the fade ends.
     * Showing it cancels the controller's auto hide; hiding it lets the controller hide.
     */
    private fun toggleLanPan(isShow: Boolean) {
        landBinding.btnYun.isSelected = isShow
        val alpha = if (isShow) {
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }
        alpha.duration = 600
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                landBinding.btnYun.isSelected = isShow
                landBinding.panViewContainer.visibility = if (isShow) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        landBinding.panViewContainer.startAnimation(alpha)
        if (isShow) {
            vm.cancelControllerHide()
        } else {
            vm.hideController()
        }
    }

    /**
     * Swiping is off so pages change only through the tabs, and the offscreen limit equals the
     * page count so all four fragments stay created.
     */
    private fun initViewPager() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewpagerAdapter
        binding.viewPager.offscreenPageLimit = viewpagerAdapter.itemCount
    }


    /**
     * Emits the playing state once, and the filter drops false, so anything chained on this flow
     * runs only while the player is playing and otherwise nothing happens.
     */
    private fun canClick(): Flow<Boolean> {
        return flow {
            // 检查当前播放状态
            val isPlaying = binding.playerView.isPlaying

            LogUtils.e("播放状态isPlaying：：$isPlaying")
            emit(isPlaying)

        }.filter {
            it
        }
    }

    /**
     * 开始/结束录屏
     */
    private fun screenRecordStart() {
        canClick().observeOnEach {
            checkStoragePermission {
                withDeviceFacade {
                    // screenRecord toggles the recording of the current mode and reports through
                    // ScreenRecordStateHandler, which keeps both layouts' record buttons in step.
                    ScreenRecordStarter(this@CameraPlayActivity).invoke()
                }
            }
        }

    }

    /**
     * Keeps both record buttons selected while recording.
     */
    fun updateScreenRecordBtnState(active: Boolean) {
        binding.portControl.btnScreenRecord.isSelected = active
        landBinding.btnScreenRecord.isSelected = active
    }

    /**
     * Playing check, then storage permission, then the player writes a screenshot into albumPath
     * and hands the file to showShotScreen.
     */
    private fun screenshot() {
        canClick().observeOnEach {
            checkStoragePermission {
                binding.playerView.screenshot(albumPath) { file ->
                    showShotScreen(file)
                }
            }
        }
    }

    /**
     * Posts to the UI thread. An existing file is shown as a rounded preview for a few seconds,
     * scanned into the media store and announced with a toast; a missing file only gets the
     * failure toast.
     */
    fun showShotScreen(file: File) {
        runOnUiThread {
            if (file.exists()) {
                binding.videoShotShow.load(file) {
                    transformations(RoundedCornersTransformation(SizeUtils.dp2px(6f).toFloat()))
                }
                (binding.videoShotShow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // In landscape the preview sits above the overlay info bar and 32 dp in from
                    // the start; in portrait it uses 9 dp for both margins.
                    bottomMargin = if (landBinding.root.isVisible) {
                        landBinding.floatInfo.height
                    } else {
                        SizeUtils.dp2px(9f)
                    }

                    marginStart = if (landBinding.root.isVisible) {
                        SizeUtils.dp2px(32f)
                    } else {
                        SizeUtils.dp2px(9f)
                    }
                    binding.videoShotShow.layoutParams = this
                }
                binding.videoShotShow.startAnimation(showAlphaAnimation)
                binding.videoShotShow.isVisible = true
                // A new screenshot replaces any hide countdown still running.
                countDownJob?.cancel()
                countDownJob = countdown(3000L, 1000L) {
                    binding.videoShotShow.startAnimation(hideAlphaAnimation)
                    binding.videoShotShow.isVisible = false
                }

                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file so
                // gallery apps can list it.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(file)
                }
                sendBroadcast(intent)
                ToastUtils.showShort(R.string.picture_saved_successfully)
            } else {
                ToastUtils.showShort(R.string.picture_saved_failed)
            }
        }
    }


    /**
     * Tap-to-talk path: needs a connected facade, a playing player and AEC support; then, once mic
     * permission is granted, toggles capture through talkback.
     */
    private fun checkTalkback() {
        withDeviceFacade { facade ->
            if (!facade.connected()) {
                return@withDeviceFacade
            }
            if (!binding.playerView.isPlaying) {
                return@withDeviceFacade
            }
            if (isSupportMicAEC) {
                checkAudioPermission {
                    talkback(facade)
                }
            }

        }
    }


    /**
     * Toggles audio capture on the MediaCaptor and mirrors the state on both talk buttons; does
     * nothing before the captor exists.
     */
    fun talkback(facade: DeviceFacade) {
        mediaCaptor?.let {
            if (it.getAudioCapturing()) {
                it.stopCaptureAudio()
                updateTalkUi(false)
            } else {
                it.startCaptureAudio()
                updateTalkUi(true)
            }
        }
    }

    // 保存对讲开启前的静音状态
    private var touchTalkPreIsMute: Boolean = false

    private fun touchTalk(event: MotionEvent) {
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                touchStartTalk()
            }

            MotionEvent.ACTION_MOVE -> {
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchEndTalk()
            }
        }
    }

    /**
     * Press-to-talk start, with no denial toast (requestCall false). A running capture is stopped
     * and the mute state from touchTalkPreIsMute restored; otherwise the current mute is saved in
     * prevMute and capture starts.
     */
    private fun touchStartTalk() {
        withDeviceFacade { facade ->
            if (!facade.connected()) {
                return@withDeviceFacade
            }
            if (!binding.playerView.isPlaying) {
                return@withDeviceFacade
            }
            checkAudioPermission(
                requestCall = false,
                block = {
                    mediaCaptor?.let {
                        if (it.getAudioCapturing()) {
                            it.stopCaptureAudio()
                            updateTalkUi(false)
                            binding.playerView.switchAudio(touchTalkPreIsMute)
                            updateMuteUI(touchTalkPreIsMute)
                        } else {
                            prevMute = binding.playerView.isMute
                            it.startCaptureAudio()
                            updateTalkUi(true)
                        }
                    }
                })
        }
    }

    /**
     * Release ends an active capture and restores the mute state saved in prevMute on the player
     * and both buttons; nothing happens when capture is not running.
     */
    private fun touchEndTalk() {
        mediaCaptor?.let {
            if (it.getAudioCapturing()) {
                it.stopCaptureAudio()
                updateTalkUi(false)
                binding.playerView.switchAudio(prevMute)
                updateMuteUI(prevMute)
            }
        }
    }

    fun updateTalkUi(isTalk: Boolean) {
        binding.portControl.btnTalk.isSelected = isTalk
        landBinding.btnTalk.isSelected = isTalk
    }

    /**
     * Runs block at once when RECORD_AUDIO is granted. Otherwise an explanation dialog comes
     * first; on confirm the permission is requested, block runs only when all are granted, a
     * permanent denial shows a settings prompt after one second, and a plain denial shows a toast
     * only when requestCall is true.
     */
    private fun checkAudioPermission(requestCall: Boolean = true, block: () -> Unit) {
        if (XXPermissions.isGranted(this, Permission.RECORD_AUDIO)) {
            block()
            return
        }

        xPopup.showLiveAudioPermission(applicationContext) { confirm ->
            if (confirm) {
                /**
                 * 跳转权限申请
                 */
                XXPermissions.with(this).permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {

                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            /**
                             * 拿到权限的回调
                             */
                            if (allGranted) {
                                block()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            doNotAskAgain.let {
                                if (it) {
                                    //彻底拒绝之后，引导到设置中授予权限
                                    lifecycleScope.launch {
                                        delay(1000)
                                        xPopup.setPopupCallback(object : SimpleCallback() {
                                            override fun onCreated(popupView: BasePopupView) {
                                                super.onCreated(popupView)
                                                (popupView as? ConfirmPopupView)?.confirmTextView?.setTextColor(
                                                    getColorCompat(
                                                        com.braradex.core.common.R.color.global_warning
                                                    )
                                                )
                                            }
                                        }).asConfirm(
                                            getString(R.string.micro_permission),
                                            getString(R.string.open_audio_permission_content_live),
                                            "",
                                            getString(R.string.i_known),
                                            {
                                                XXPermissions.startPermissionActivity(
                                                    application,
                                                    Permission.RECORD_AUDIO
                                                )
                                            },
                                            {

                                            },
                                            true
                                        ).show()

                                    }
                                } else {
                                    if (requestCall)
                                        ToastUtils.showShort(R.string.reject_audio_authority)
                                }
                            }
                        }
                    })


            }
        }
    }

    /**
     * Same flow as checkAudioPermission for media access: Android 13 (TIRAMISU) and later check
     * READ_MEDIA_VIDEO, earlier versions WRITE_EXTERNAL_STORAGE. A plain denial shows nothing.
     */
    private fun checkStoragePermission(action: () -> Unit) {
        val permissionDes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Permission.READ_MEDIA_VIDEO
            else
                Permission.WRITE_EXTERNAL_STORAGE
        if (XXPermissions.isGranted(this, permissionDes)) {
            action()
            return
        }
        xPopup.showStoragePermissionByPlay(this@CameraPlayActivity) { confirm ->
            if (confirm) {
                XXPermissions.with(this)
                    .permission(permissionDes)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            if (allGranted) {
                                //授权成功
                                action()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            doNotAskAgain.let {
                                if (it) {
                                    //彻底拒绝之后，引导到设置中授予权限
                                    lifecycleScope.launch {
                                        delay(1000)
                                        xPopup.setPopupCallback(object : SimpleCallback() {
                                            override fun onCreated(popupView: BasePopupView) {
                                                super.onCreated(popupView)
                                                (popupView as? ConfirmPopupView)?.confirmTextView?.setTextColor(
                                                    getColorCompat(
                                                        com.braradex.core.common.R.color.global_warning
                                                    )
                                                )
                                            }
                                        }).asConfirm(
                                            getString(R.string.storage_rw_permission),
                                            getString(
                                                R.string.open_storage_permission_content_live,
                                                getString(R.string.device_name)
                                            ),
                                            "",
                                            getString(R.string.i_known),
                                            {
                                                XXPermissions.startPermissionActivity(
                                                    application,
                                                    permissionDes
                                                )
                                            },
                                            {

                                            },
                                            true
                                        ).show()

                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Queries supported resolutions on io and applies the choice back on the main thread within
     * the activity's lifecycle scope.
     */
    private fun querySupportedResolutions() {
        flow {
            emit(binding.playerView.querySupportedResolutions())
        }
            .flowOn(io)
            .onEach { resolutionList ->
                // 根据设备支持的分辨率选定当前清晰度
                currentVideoResolution(resolutionList)
            }
            .launchIn(lifecycleScope)
    }


    /**
     * Creates the MediaCaptor once, under a lock on the activity, and only when a facade delegate
     * exists. Its talkback state callback runs on the UI thread and adjusts playback audio to AEC
     * support; its audio mode is communication mode with AEC and normal mode without.
     */
    private fun mediaCaptorConfigure() {
        synchronized(this) {
            if (vm.deviceFacadeDelegate != null && mediaCaptor == null) {
                val deviceFacade = vm.deviceFacadeDelegate!!.deviceFacade
                /**
                 * 创建对讲实例
                 */
                mediaCaptor = MediaCaptor(
                    deviceFacade, applicationContext, screenConfigure?.codecType ?: CodecType.AVC
                ).apply {
                    this.setOnTalkbackState {
                        runOnUiThread {
                            if (it.success) {
                                /**
                                 * 双向语音打开，检查设备是否支持AEC，不支持时关闭播放声音避免回声
                                 */
                                if (!isSupportMicAEC) {
                                    // The earlier mute state is saved in touchTalkPreIsMute for
                                    // touchStartTalk to restore.
                                    LogUtils.e("对讲开启成功，设备不支持AEC，暂关闭音频播放")
                                    touchTalkPreIsMute = binding.playerView.isMute
                                    binding.playerView.switchAudio(true)
                                    updateMuteUI(true)
                                } else if (!binding.playerView.isMute) {
                                    binding.playerView.switchAudio(false)
                                    updateMuteUI(false)
                                }
                                mediaCaptor?.let {
                                    if (it.getAudioCapturing()) {
                                        updateTalkUi(true)
                                    }
                                }
                            } else {
                                // A failed talkback start stops capture and clears both talk
                                // buttons.
                                stopCaptureAudio()
                                updateTalkUi(false)
                            }
                        }
                    }
                }
                /**
                 * 根据设备是否支持AEC（回声消除）设置AudioMode
                 */
                mediaCaptor!!.getAudioCaptor().setMode(
                    if (isSupportMicAEC) {
                        AudioMode.MODE_IN_COMMUNICATION
                    } else {
                        AudioMode.MODE_NORMAL
                    }
                )
            }
        }

    }

    private suspend fun querySDCardState() {
    }

    /**
     * Returns early when the player has no facade, and queries zoom only when the control state
     * reports zoom support.
     */
    private suspend fun queryZoom() {
        val facade = binding.playerView.deviceFacade ?: return
        if (controlVM.awaitState().isSupportZoom) {
            controlVM.queryZoom(facade)
        }
    }


    /**
     * Picks the saved quality, else the first UHD resolution, else the player's current one, then
     * applies it only if it is in the supported list. Example: nothing saved and list [a, b] with
     * b UHD selects b, switches to it, saves it and enables the quality buttons; a saved value
     * missing from the list changes nothing.
     */
    private fun currentVideoResolution(resolutions: List<LiveResolutions>) {
        var curResolution = liveNetworkVM.getCurrentQuality(deviceId!!)?.value
            ?: resolutions.find { res -> isUHD(res) }?.value ?: binding.playerView.currentVideoResolution()
        var quality = resolutions.find { ite -> ite.value == curResolution }
        if (quality != null) {
            binding.playerView.switchVideoResolution(quality.value)
            updateQualityText(quality)
            enableQualityBtn(true)
        }
    }

    /**
     * The saved value is what initView and currentVideoResolution read back through
     * getCurrentQuality.
     */
    fun updateQualityText(quality: LiveResolutions) {
        val text = asLabelResId(quality)
        // 更新UI
        binding.portControl.btnQualityText.setText(text)
        landBinding.btnQualityText.setText(text)
        // 持久化当前清晰度选项
        deviceId?.let {
            liveNetworkVM.updateCurrentQuality(it, quality)
        }
    }

    /**
     * Disabled buttons are dimmed to 40% opacity.
     */
    private fun enableQualityBtn(isEnable: Boolean) {
        binding.portControl.btnQuality.isEnabled = isEnable
        binding.portControl.btnQuality.alpha = if (isEnable) 1.0f else 0.4f
        landBinding.btnQuality.isEnabled = isEnable
        landBinding.btnQuality.alpha = if (isEnable) 1.0f else 0.4f
    }


    /**
     * Acts only while playing; queries the supported list on io, then opens a popup with the
     * current resolution marked. A current resolution that is null or not in the list gives index
     * -1.
     */
    private fun showQualitySelectedDialog() {
        // 查询摄像头支持的清晰度
        canClick().flatMapConcat {
            flow {
                emit(binding.playerView.querySupportedResolutions())
            }.flowOn(io)
        }.observeOnEach { list ->
            // 查询摄像头当前清晰度，选中当前清晰度
            val current: Int = binding.playerView.currentVideoResolution() ?: -1
            val index: Int = list.indexOfFirst { it.value == current }
            LogUtils.e("showQualitySelectedDialog >> curResolution  = $current, index = $index")
            val popup = CommonSinglePopup(this).attach(
                data = list,
                bindView = { c: Context, parent: ViewGroup -> LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(c), parent, false) },
                renderItem = { viewBinding: LayoutSingleFilterItemBinding, item: LiveResolutions, _: Int ->
                    viewBinding.text1.setText(asLabelResId(item))
                },
                onItemClick = { item: LiveResolutions, _: Int ->
                    binding.playerView.switchVideoResolution(item.value)
                    updateQualityText(item)
                }
            ).setSelectedIndex(index)
                .setTitle(getString(R.string.change_quality))
            xPopup.setPopupCallback(object : SimpleCallback() {})
                .asCustom(popup).show()

        }
    }


    /**
     * Landscape twin of the quality dialog, opened from the right as a view-mode popup without
     * status bar or shadow.
     */
    private fun showLandQualitySelectedDialog() {
        // 查询摄像头支持的清晰度
        canClick().flatMapConcat {
            flow {
                emit(binding.playerView.querySupportedResolutions())
            }.flowOn(io)
        }.observeOnEach { list ->
            // 查询摄像头当前清晰度，选中当前清晰度
            val current: Int = binding.playerView.currentVideoResolution() ?: -1
            val index: Int = list.indexOfFirst { it.value == current }
            LogUtils.e("showQualitySelectedDialog >> curResolution  = $current, index = $index")
            val popup = LandSingleSelectPopup(this).attach(
                data = list,
                parseLabel = { item: LiveResolutions -> getString(asLabelResId(item)) },
                onItemClick = { item: LiveResolutions, _: Int ->
                    binding.playerView.switchVideoResolution(item.value)
                    updateQualityText(item)
                }
            ).setSelectedIndex(index)
            XPopup.Builder(this).hasStatusBar(false).isViewMode(true).shadowBgColor(Color.TRANSPARENT)
                .popupPosition(PopupPosition.Right).asCustom(popup).show()
        }
    }

    /**
     * Does nothing when not playing. Offers 1x, 2x and 4x; a current speed that is null or not in
     * the list gives index -1.
     */
    private fun showSpeedDialog() {
        if (!binding.playerView.isPlaying) {
            return
        }
        val speed = binding.playerView.currentSpeed()
        val list: MutableList<Speed> = mutableListOf(
            Speed.x1,
            Speed.x2,
            Speed.x4
        )
        val index = list.indexOf(speed)
        val popup = CommonSinglePopup(this).attach(
            data = list,
            bindView = { c: Context, parent: ViewGroup -> LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(c), parent, false) },
            renderItem = { viewBinding: LayoutSingleFilterItemBinding, item: Speed, index: Int ->
                viewBinding.text1.text =
                    getString(R.string.speed_value, getSpeedNumberText(item))
            },
            onItemClick = { item: Speed, index: Int ->
                binding.playerView.setSpeed(item)
                updateSpeedText(item)
            }
        ).setSelectedIndex(index).isHideBottomButtons().setTitle(getString(R.string.speed_change_title))
        xPopup.asCustom(popup).show()
    }

    /**
     * Landscape twin of the speed dialog, opened from the right like the landscape quality popup.
     */
    private fun showLandSpeedDialog() {
        if (!binding.playerView.isPlaying) {
            return
        }
        val speed = binding.playerView.currentSpeed()
        val list: MutableList<Speed> = mutableListOf(
            Speed.x1,
            Speed.x2,
            Speed.x4
        )
        val index = list.indexOf(speed)
        val popup = LandSingleSelectPopup(this).attach(
            data = list,
            parseLabel = { item: Speed -> getSpeedText(item) },
            onItemClick = { item: Speed, _: Int ->
                binding.playerView.setSpeed(item)
                updateSpeedText(item)
            }).setSelectedIndex(index)
        XPopup.Builder(this).hasStatusBar(false).isViewMode(true).shadowBgColor(Color.TRANSPARENT)
            .popupPosition(PopupPosition.Right).asCustom(popup).show()
    }

    /**
     * Any speed other than x2 and x4 is labelled 1X.
     */
    private fun getSpeedText(speed: Speed) = when (speed) {
        Speed.x4 -> "4X"
        Speed.x2 -> "2X"
        else -> "1X"
    }

    private fun getSpeedNumberText(speed: Speed) = when (speed) {
        Speed.x4 -> "4"
        Speed.x2 -> "2"
        else -> "1"
    }

    /**
     * Set at the end of switchFullScreen and read by updateController to pick which controls fade.
     */
    private var isFullScreen: Boolean = false
    /**
     * Swaps orientation and layouts. Animations on the info bars and back button are cleared first
     * so a pending fade does not override the new visibility.
     */
    private fun switchFullScreen(isLandscape: Boolean) {
        val params = binding.videoContent.layoutParams as ConstraintLayout.LayoutParams
        binding.floatInfo.clearAnimation()
        landBinding.floatInfo.clearAnimation()
        landBinding.btnBack.clearAnimation()
        if (isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenUtils.setFullScreen(this)
            binding.titleBar.isVisible = false
            binding.camTab.isVisible = false
            binding.floatInfo.isVisible = false
            landBinding.root.isVisible = true
            params.width = -1
            params.height = -1
            params.dimensionRatio = null
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenUtils.setNonFullScreen(this)
            params.width = -1
            // Height 0 with ratio H,16:9 makes ConstraintLayout derive the height from the width:
            // a 1080 px wide screen gets 1080 × 9 / 16 = 607.5 px.
            params.height = 0
            params.dimensionRatio = "H,16:9"
            binding.titleBar.isVisible = true
            binding.camTab.isVisible = true
            binding.floatInfo.isVisible = true
            landBinding.root.isVisible = false
        }
        binding.videoContent.layoutParams = params
        (binding.playerView.layoutParams as FrameLayout.LayoutParams).apply {
            width = -1
            height = -1
            gravity = Gravity.CENTER
            binding.playerView.layoutParams = this
        }

        // The player fills its container in both modes and is redrawn and resized for the new
        // size.
        binding.playerView.postInvalidate()
        binding.playerView.resize()

        isFullScreen = isLandscape

        // Portrait fits the system windows; landscape does not, so the video can reach under the
        // bars.
        updateStatusBar(!isLandscape)
    }

    /**
     * Connects cloud playback both ways: cloudVM events drive the player, and the player's cloud
     * storage observer reports start, completion and errors back to cloudVM.
     */
    private fun initCloudPlaybackListener() {
        // 观察播放录制事件
        cloudVM.viewEvents.stream().observeOnEach { event ->
            when (event) {
                // 播放录制事件
                is CloudPlayBackEvent.PlayRecord -> {
                    // 调用播放器播放云录
                    binding.playerView.playCloudRecord(event.record.toDataSource(), event.seekTime)
                }

                is CloudPlayBackEvent.PlayRecordIndex -> {
                    // 调用播放器播放云录
                    binding.playerView.playCloudRecord(
                        event.record.toDataSource(),
                        event.seekTime
                    )
                }

                // 无录制文件事件
                is CloudPlayBackEvent.NoFindRecord4List -> {
                    // 更新UI，提示没有录制文件
                    LogUtils.e("<<<<<<<CloudPlayBackEvent.NoFindRecord4List>>>>>>>>")
                    // Same empty-result handling as card playback.
                    binding.playerView.pauseRecord()
                    binding.playerView.setError(
                        errLabel = R.string.no_video_please_to_scroll,
                        hideButton = true
                    ).showError()
                }
                // 暂停事件
                is CloudPlayBackEvent.PauseRecord -> {
                    binding.playerView.pauseRecord()
                }
                // 播放完成事件
                is CloudPlayBackEvent.PlayComplete -> {
                    // 更新UI，显示播放按钮
                    binding.playerView.showPlayButton {
                        // At the end of a record a play button is shown that asks cloudVM to
                        // replay.
                        cloudVM.replay()
                    }
                }
                else -> {}
            }
        }

        // 设置云存状态观察
        binding.playerView.cloudStorageObtainStatusObserver = object : PlayerView.CloudStorageObtainStatusObserver {
            // 云存开始事件
            override fun onStart(startTime: Long, endTime: Long) {
                // 发送开始事件给ViewModel
                cloudVM.handle(CloudPlayBackActions.StartTime(startTime, endTime))
            }
            // 云存完成事件
            override fun onComplete(startTime: Long) {
                // Completion requests the next record after startTime, with an empty id argument.
                cloudVM.handle(CloudPlayBackActions.PlayNextRecord("", startTime))
            }
            // 云存错误事件
            override fun onError(time: Long, code: Int, message: String) {
                // Loading is hidden on the UI thread and the stored time is cleared.
                runOnUiThread {
                    binding.playerView.hideLoading()
                }
                cloudVM.clearTime()
            }
        }
    }

    /**
     * Transparent status bar with dark icons and a white navigation bar; only fitsSystemWindows
     * changes with orientation.
     */
    private fun updateStatusBar(isFitWindow: Boolean = true) {
        ImmersionBar.with(this, false).statusBarColor(android.R.color.transparent)
            .fitsSystemWindows(isFitWindow).statusBarDarkFont(true)
            .navigationBarColor(android.R.color.white).init()
    }

    /**
     * Saves only while live (mode 0) is playing; the emitted true or false goes to
     * ThumbnailResultLogger. onPause and onChangeMedia call it before pausing or switching the
     * player.
     */
    private fun saveThumbnail() {
        flow {
            if (!binding.playerView.isPlaying || binding.playerView.playMode != 0) {
                emit(false)
                return@flow
            }
            // The live frame is saved as the device's thumbnail file, whose path the device list
            // reads back.
            tgRequest(ThumbnailScreenshotRequester(this@CameraPlayActivity))
            emit(true)

        }.observeOnEach(ThumbnailResultLogger)
    }


    /**
     * Holds one instance per page, created up front in the order yun, actions, cloud, card, and
     * returns that same instance from createFragment.
     */
    class ViewPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        private val fragments: MutableList<Fragment> = ArrayList()

        init {
            fragments.add(YunFragment())
            fragments.add(ActionsFragment())
            fragments.add(CloudPlayBackFragment())
            fragments.add(CardPlayBackFragment())
        }

        /**
         * Inserts a cloud playback page at index 2 only when the list holds exactly three pages.
         */
        fun addCloudBack() {
            if (fragments.size == 3)
                fragments.add(2, CloudPlayBackFragment())
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun getStatusColor(): Int {
        return android.R.color.transparent
    }

    /**
     * Transparent status bar with dark icons and a white navigation bar, fitted as isFitWindow
     * decides.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this, false).statusBarColor(getStatusColor())
            .fitsSystemWindows(isFitWindow()).statusBarDarkFont(true)
            .navigationBarColor(android.R.color.white).fullScreen(false).init()
    }

    /**
     * 麦克风保护已关闭提示弹窗
     */
    fun showMicProtectCloseTip(){
        // Warning-coloured confirm dialog; both button handlers are empty.
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
                super.onCreated(popupView)
                (popupView as? ConfirmPopupView)?.confirmTextView?.setTextColor(
                    getColorCompat(
                        com.braradex.core.common.R.color.global_warning
                    )
                )
            }
        }).asConfirm(
            getString(R.string.mic_protect_close_title),
            getString(R.string.mic_protect_close_message),
            "",
            getString(R.string.i_known),
            {

            },
            {

            },
            true
        ).show()

    }

    /**
     * EventBus 在设置页面解绑/断开设备后, 销毁页面
     */
    @Subscribe
    fun onEvent(event: UnbindDeviceEvent) {
        finish()
    }

}
