/*
 * Base screen for camera playback that combines a player view, an event list supplied by
 * subclasses and a one-day time ruler, with shared controls for speed, screenshot, screen
 * recording and switching between portrait and a landscape overlay. The device id is read from the
 * arguments in onCreate, and initView binds the player to the device facade held by the
 * activity-scoped CameraPlaybackViewModel. Ruler scrolling is reduced to two open hooks,
 * timeRulerScrollStart and timeRulerScrolled, for subclasses to act on. Screenshot and recording
 * run only while the player reports playing and only after the needed media permission is granted.
 * Portrait buttons and the lazily created landscape overlay call the same methods, so both layouts
 * update the same player and labels.
 */
package com.braradex.app.device.activity.playback

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.fragment.BasePlayBackFragment
import com.braradex.app.device.activity.playback.vm.CameraPlaybackActions
import com.braradex.app.device.activity.playback.vm.CameraPlaybackViewModel
import com.braradex.app.device.databinding.FragmentCameraPlaybackBinding
import com.braradex.app.device.databinding.LayoutLandCameraPlayerBinding
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.app.device.popup.LandSingleSelectPopup
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.common.utils.countdown
import com.braradex.core.common.utils.showStoragePermissionByPlay
import com.braradex.core.ui.view.scheduletimeruler.ScaleTimeRulerView
import com.braradex.core.ui.view.scheduletimeruler.TimeRulerView
import com.braradex.core.ui.view.scheduletimeruler.model.toDayTime
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormatMD
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.brirolin.core.media.source.impl.Speed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.Date

abstract class BasePlaybackFragment : BaseBindingFragment<FragmentCameraPlaybackBinding>() {

    /**
     * Scoped to the hosting activity rather than this fragment, so the HideTitleBar actions sent
     * from switchFullScreen go to that shared model.
     */
    protected val rootVM: CameraPlaybackViewModel by activityViewModel()

    /**
     * Stays empty when the arguments carry no "deviceId"; filled in onCreate, which runs before
     * the view is created.
     */
    protected var deviceId: String = ""

    /**是否全屏*/
    private var isFullScreen = false

    /**上一次 ruler 滚动状态*/
    private var proTimeRulerScrollState = RecyclerView.SCROLL_STATE_IDLE

    /**ruler 滚动状态*/
    protected var timeRulerScrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Timer that hides the screenshot thumbnail; kept so that a newer screenshot can cancel the
     * older timer and restart the wait.
     */
    private var countDownJob: Job? = null

    /**
     * Inflated on first access and attached to the activity's content over the whole window, not
     * to this fragment's view; initClicks is the first code here that touches it.
     */
    private val landBinding by lazy {
        LayoutLandCameraPlayerBinding.inflate(layoutInflater, null, false)
            .also {
                requireActivity().addContentView(
                    it.root,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // Starts hidden; switchFullScreen toggles it, and showShotScreen reads this
                // visibility to decide whether the landscape layout is showing.
                it.root.isVisible = false
            }
    }

    private val albumPath = Environment.getExternalStorageDirectory()
        .toString() + File.separator + Environment.DIRECTORY_DCIM

    /**
     * Supplied by each subclass and set on the event list in initView.
     */
    protected abstract val eventAdapter: BasePlayBackFragment.BaseEventAdapter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = arguments?.getString("deviceId") ?: ""
        LogUtils.e("deviceId >>> $deviceId")
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCameraPlaybackBinding {
        return FragmentCameraPlaybackBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        rootVM.withFacadeDelegate {
            // The player gets its media through the facade that the view model hands to this
            // callback.
            binding.playerView.initMedia(it.deviceFacade)
        }

        // Playback shows the speed control and hides talk and quality in the portrait bar.
        binding.portControl.btnTalk.visibility = View.GONE
        binding.portControl.btnQuality.visibility = View.GONE
        binding.portControl.btnSpeed.visibility = View.VISIBLE

        binding.backContainer.eventList.layoutManager = LinearLayoutManager(requireContext())
        binding.backContainer.eventList.adapter = eventAdapter

        binding.backContainer.timeRuler.setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_1_MIN)
        binding.backContainer.timeRuler.setOnScrollListener(object :
            TimeRulerView.OnScrollListener {
            override fun onScrolled(dx: Int, dy: Int) {
            }

            // Trace: states 2 then 0 call timeRulerScrollStart once and then timeRulerScrolled
            // with the cursor time, resetting the stored state to idle; a change straight from
            // idle to idle, or any non-idle value other than 2 or 3, calls neither hook.
            override fun onScrollStateChanged(state: Int) {
                timeRulerScrollState = state
                if (proTimeRulerScrollState != RecyclerView.SCROLL_STATE_IDLE && state == RecyclerView.SCROLL_STATE_IDLE) {
                    proTimeRulerScrollState = RecyclerView.SCROLL_STATE_IDLE
                    LogUtils.e(">>>>>> 用户有拖动 <<<<<<")
                    // Reads the cursor after scrolling has stopped, so subclasses get the settled
                    // time.
                    timeRulerScrolled(binding.backContainer.timeRuler.cursorTimeValue)
                } else {
                    if (state == 2 || state == 3) {
                        // Guards against repeated 2 or 3 reports in one gesture calling the start
                        // hook more than once.
                        if (proTimeRulerScrollState != state) {
                            LogUtils.e(">>>>>> 用户开始拖动 <<<<<<")
                            proTimeRulerScrollState = state
                            timeRulerScrollStart()
                        }
                    }
                }

            }

        })
    }

    override fun initClicks() {
        super.initClicks()
        // Portrait and landscape buttons share the same handlers, so either layout leads through
        // the same player calls and label updates.
        binding.btnScreenChange.debouncedClicks {
            switchFullScreen(true)
        }

        landBinding.btnScreenChange.debouncedClicks {
            switchFullScreen(false)
        }

        landBinding.btnBack.debouncedClicks {
            switchFullScreen(false)
        }


        binding.portControl.btnScreenShot.debouncedClicks {
            screenshot()
        }
        landBinding.btnScreenShot.debouncedClicks {
            screenshot()
        }

        binding.portControl.btnScreenRecord.debouncedClicks {
            screenRecordStart()
        }
        landBinding.btnScreenRecord.debouncedClicks {
            screenRecordStart()
        }

        binding.portControl.btnSpeed.debouncedClicks {
            showSpeedDialog()
        }

        landBinding.btnSpeed.debouncedClicks {
            showLandSpeedDialog()
        }
    }

    /**
     *  变速
     */
    private fun showSpeedDialog() {
        val selectSpeed = binding.playerView.currentSpeed()
        val speedList = mutableListOf(Speed.x1, Speed.x2, Speed.x4)
        // Is -1 when the player's current speed is none of the three listed values.
        val selectSpeedIndex = speedList.indexOf(selectSpeed)
        val popup = CommonSinglePopup(requireActivity())
            .attach(
                speedList,
                { context, parent ->
                    LayoutSingleFilterItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                },
                { binding, item, _ ->
                    binding.text1.text = getString(
                        R.string.speed_value,
                        getSpeedNumberText(item)
                    )
                },
                { item, _ ->
                    binding.playerView.setSpeed(item)
                    // Setting the player and both labels together keeps the portrait and landscape
                    // speed texts in step.
                    updateSpeedText(item)
                }
            )
            .setSelectedIndex(selectSpeedIndex)
            .isHideBottomButtons()
            .setTitle(getString(R.string.speed_change_title))

        xPopup.asCustom(popup).show()
    }

    /**
     * 横屏 变速弹出框
     */
    private fun showLandSpeedDialog() {
        val selectSpeed = binding.playerView.currentSpeed()
        val speedList = mutableListOf(Speed.x1, Speed.x2, Speed.x4)
        val selectSpeedIndex = speedList.indexOf(selectSpeed)
        val landPopup = LandSingleSelectPopup(requireActivity())
            .attach(
                speedList,
                { speed ->
                    getSpeedText(speed)
                },
                { item, _ ->
                    binding.playerView.setSpeed(item)
                    updateSpeedText(item)
                }
            ).setSelectedIndex(selectSpeedIndex)

        // The landscape picker slides from the right with no status bar space and a transparent
        // background shade.
        XPopup.Builder(requireActivity())
            .hasStatusBar(false)
            .isViewMode(true)
            .shadowBgColor(0).popupPosition(PopupPosition.Right)
            .asCustom(landPopup).show()
    }

    /**
     *  更新变速的text
     */
    private fun updateSpeedText(speed: Speed) {
        val text = getSpeedText(speed)
        //竖屏
        binding.portControl.btnSpeedText.text = text
        //横屏
        landBinding.btnSpeedText.text = text
    }

    /**
     *  获取变速的text
     */
    private fun getSpeedText(speed: Speed): String {
        // Any speed other than x2 and x4 falls through to "1X", x1 included.
        return when (speed) {
            Speed.x2 -> "2X"
            Speed.x4 -> "4X"
            else -> "1X"
        }
    }

    /**
     * Bare number inserted into the speed_value string for the portrait list items.
     */
    private fun getSpeedNumberText(speed: Speed): String {
        return when (speed) {
            Speed.x2 -> "2"
            Speed.x4 -> "4"
            else -> "1"
        }
    }

    protected fun updateErrorUi(
        isError: Boolean,
        resIcon: Int = 0,
        resText: Int = 0,
        resBtnText: Int = 0,
        btnIsVisible: Boolean = true,
        onRetry: (() -> Unit)? = null
    ) {
        // While the fragment is hidden, neither showing nor hiding the error is done, so the
        // player keeps whatever error state it had.
        if (isHidden) return
        if (isError) {
            binding.playerView.setError(resIcon, resText, resBtnText, btnIsVisible, onRetry)
            LogUtils.e("<<<<<<<<<< updateErrorUi >>>>>>>>>> ${getString(resText)}")
            binding.playerView.showError()
        } else {
            binding.playerView.hideError()
        }
    }

    /**
     * Labels the date button and sets the ruler range between the toDayTime values for (0, 0, 0)
     * and (24, 0, 0) of the given date, then moves the cursor back to the first one.
     */
    protected fun updateDate(date: Date) {
        binding.backContainer.btnSelectDate.text = simpleDateFormatMD.format(date)
        val dayTime = date.toDayTime(0, 0, 0)
        val nextDayTime = date.toDayTime(24, 0, 0)
        binding.backContainer.timeRuler.setRange(dayTime, nextDayTime)
        binding.backContainer.timeRuler.cursorTimeValue = dayTime
    }

    protected fun showEmpty() {
        // Nothing in this class hides these views again once shown.
        binding.backContainer.llEmpty.isVisible = true
        binding.backContainer.llErrorText.isVisible = true
    }

    /**
     * No-op by default; called with the ruler's cursor value when a drag settles.
     */
    protected open fun timeRulerScrolled(time: Long) {

    }

    /**
     * No-op by default; called once when ruler scrolling enters state 2 or 3.
     */
    protected open fun timeRulerScrollStart() {
    }

    /**
     * Emits the playing flag once and filters out false, so a collector receives a value only
     * while the player is playing; otherwise the request is dropped without any message.
     */
    private fun canClick(): Flow<Boolean> = flow {
        val isPlaying = binding.playerView.isPlaying
        LogUtils.e("播放状态isPlaying：：${isPlaying}")
        emit(isPlaying)
    }.filter {
        it
    }

    /**截图*/
    private fun screenshot() {
        // Order matters: the playing check runs first, the permission check second, and the player
        // is called only after both pass.
        canClick().observeOnEach {
            checkStoragePermission {
                binding.playerView.screenshot {
                    showShotScreen(it)
                }
            }
        }
    }

    /**录屏*/
    private fun screenRecordStart() {
        canClick().observeOnEach {
            checkStoragePermission {
                // Trace: code 0 makes the blocking overlay and the button follow isRecording; any
                // other code hides the overlay and resets the button, then code 2 shows the
                // too-short toast while other codes show record_save if isRecording is true, or
                // the save-failed text otherwise.
                binding.playerView.screenRecord { code, isRecording ->
                    if (code == 0) {
                        binding.backContainer.invalidArea.isVisible =
                            (isRecording)
                    } else {
                        binding.backContainer.invalidArea.isVisible = false
                    }
                    if (code == 0) {
                        updateScreenRecordBtnState(isRecording)
                    } else {
                        updateScreenRecordBtnState(false)
                        //失败
                        if (code == 2) {
                            ToastUtils.showShort(R.string.record_short_time)
                        } else {
                            ToastUtils.showShort(if (isRecording) R.string.record_save else R.string.alert_sound_custom_save_failed)
                        }
                    }
                }
            }
        }
    }

    /**更新录屏 btn状态*/
    internal fun updateScreenRecordBtnState(isStart: Boolean) {
        //正在录屏
        binding.portControl.btnScreenRecord.isSelected = isStart
        landBinding.btnScreenRecord.isSelected = isStart
    }

    /**显示截图*/
    internal fun showShotScreen(file: File) {
        // The player's result is posted to the UI thread before any view is touched.
        requireActivity().runOnUiThread {
            // A missing file skips the preview, the gallery update and the success toast, showing
            // only the failure toast.
            if (file.exists()) {
                //展示截图文件
                binding.videoShotShow.load(file) {
                    transformations(RoundedCornersTransformation(SizeUtils.dp2px(6f).toFloat()))
                }
                val params = binding.videoShotShow.layoutParams as ConstraintLayout.LayoutParams
                // With the landscape overlay visible, the thumbnail sits above the overlay's info
                // bar and 32dp from the start edge; in portrait both margins are 9dp.
                params.bottomMargin =
                    if (landBinding.root.visibility == View.VISIBLE) landBinding.floatInfo.height else SizeUtils.dp2px(
                        9f
                    )
                params.marginStart =
                    if (landBinding.root.visibility == View.VISIBLE) SizeUtils.dp2px(32f) else SizeUtils.dp2px(
                        9f
                    )
                binding.videoShotShow.layoutParams = params

                binding.videoShotShow.startAnimation(showAlphaAnimation)
                binding.videoShotShow.isVisible = true
                // Cancelling first makes a new screenshot restart the timer instead of being faded
                // by an earlier one.
                countDownJob?.cancel()
                countDownJob =
                    countdown(3000, 1000) {
                        // Only the tick carrying 0 acts, starting the fade-out; the view stays
                        // marked visible and fillAfter holds it at zero alpha.
                        if (it == 0L) {
                            binding.videoShotShow.startAnimation(hideAlphaAnimation)
                        }
                    }
                //通知相册更新
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // Media-scanner broadcast for this single file so the gallery lists it.
                intent.data = Uri.fromFile(file)
                requireActivity().sendBroadcast(intent)

                ToastUtils.showShort(R.string.picture_saved_successfully)
            } else {
                ToastUtils.showShort(R.string.picture_saved_failed)
            }
        }
    }

    private val showAlphaAnimation by lazy {
        AlphaAnimation(0f, 1f).apply {
            duration = 600
            // fillAfter keeps the final alpha after the animation ends, so a shown thumbnail stays
            // opaque until the hide animation runs.
            fillAfter = true
        }
    }

    internal val hideAlphaAnimation by lazy {
        AlphaAnimation(1f, 0f).apply {
            duration = 600
            fillAfter = true
        }
    }

    /**检测 相册权限*/
    private fun checkStoragePermission(startAction: () -> Unit) {
        // Android 13 (TIRAMISU) and newer ask for READ_MEDIA_VIDEO; older versions ask for
        // WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permission.READ_MEDIA_VIDEO
        } else {
            Permission.WRITE_EXTERNAL_STORAGE
        }
        // When already granted, the action runs at once and no explanation popup is shown.
        if (XXPermissions.isGranted(requireActivity(), permission)) {
            startAction()
        } else {
            xPopup.showStoragePermissionByPlay(requireActivity()) {
                // The system request is made only if the user accepts the explanation popup;
                // declining runs nothing.
                if (it) {
                    XXPermissions.with(this)
                        .permission(permission)
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                // A partial grant does not run the action.
                                if (!all) {
                                    return
                                }
                                startAction()
                            }

                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                super.onDenied(permissions, never)
                                // When the denial is permanent, the app's permission settings page
                                // is opened instead; the action does not run.
                                if (never) {
                                    XXPermissions.startPermissionActivity(
                                        requireActivity(),
                                        permission
                                    )
                                }
                            }
                        })
                }
            }
        }
    }

    /**切换全屏*/
    private fun switchFullScreen(isFullScreen: Boolean) {
        //获取内容区域的布局参数
        val layoutParams = binding.videoContent.layoutParams as ConstraintLayout.LayoutParams
        // Running animations on the info bars and back button are cleared so none is left mid-fade
        // when their visibility changes below.
        binding.floatInfo.clearAnimation()
        landBinding.floatInfo.clearAnimation()
        landBinding.btnBack.clearAnimation()
        if (isFullScreen) {
            //切换到横屏
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // Forces landscape and full screen, hides the activity title bar through the view
            // model, and swaps the portrait info bar for the overlay.
            ScreenUtils.setFullScreen(requireActivity())
            rootVM.handle(CameraPlaybackActions.HideTitleBar(true))
            binding.floatInfo.isVisible = false
            landBinding.root.isVisible = true
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            // Dropping the ratio lets the video area fill the whole screen.
            layoutParams.dimensionRatio = null

        } else {
            //切换到竖屏
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // Unspecified orientation releases the lock rather than forcing portrait.
            ScreenUtils.setNonFullScreen(requireActivity())
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // Height 0 with "H,16:9" lets ConstraintLayout derive the height from the width:
            // 1080px wide gives 1080 × 9 / 16 = 607.5, about 608px tall.
            layoutParams.height = 0
            layoutParams.dimensionRatio = "H,16:9"
            rootVM.handle(CameraPlaybackActions.HideTitleBar(false))
            binding.floatInfo.isVisible = true
            landBinding.root.isVisible = false

        }
        //更新内容区域的布局参数
        binding.videoContent.layoutParams = layoutParams

        // The player fills its frame and is centred in both modes.
        val playerLayoutParams = binding.playerView.layoutParams as FrameLayout.LayoutParams
        playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerLayoutParams.gravity = Gravity.CENTER
        binding.playerView.layoutParams = playerLayoutParams

        binding.playerView.postInvalidate()

        this.isFullScreen = isFullScreen
        // The status bar keeps space for system windows only in portrait; full screen draws under
        // it.
        updateStatusBar(!isFullScreen)
    }

    private fun updateStatusBar(isFitWindow: Boolean = true) {
        // Transparent status bar with dark icons and a white navigation bar in both modes; only
        // fitsSystemWindows changes.
        ImmersionBar.with(this, false)
            .statusBarColor(android.R.color.transparent)
            .fitsSystemWindows(isFitWindow)
            .statusBarDarkFont(true)
            .navigationBarColor(android.R.color.white)
            .init()
    }


    override fun onResume() {
        super.onResume()
        // Player lifecycle follows the fragment's resume and pause.
        binding.playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onDestroy() {
        // Before super, which clears the binding: the player ends its sources with the page.
        binding.playerView.onDestroy()
        super.onDestroy()
    }
}
