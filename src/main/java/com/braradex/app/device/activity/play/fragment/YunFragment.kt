/*
 * Serves as the pan-tilt control panel of a device play screen. Taps and long presses on the
 * direction pad become move, stop or reset commands sent through the host activity, and zoom tool
 * events go to the control view model. Device attributes loaded in initData decide which controls
 * are visible, and set the preset type and limit that setPsp and the preset popup use. pspList
 * caches the device's preset points: it is refreshed after a save or a delete event and checked
 * before turning to a preset. Cruise tracks flow from a query into a reused popup, and
 * checkTrackState routes each tap to selecting, a change prompt or a stop prompt.
 */
package com.braradex.app.device.activity.play.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.popup.CustomCruisePopup
import com.braradex.app.device.activity.play.popup.CustomPSPopup
import com.braradex.app.device.databinding.FragmentYunControlBinding
import com.braradex.app.device.event.CruiseActionEvent
import com.braradex.app.device.event.PresetCountEvent
import com.braradex.app.device.event.PresetDeleteEvent
import com.braradex.app.device.popup.CommonActionBottom
import com.braradex.app.device.popup.CommonActionItem
import com.braradex.app.device.vm.DeviceControlViewModel
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.core.ai.instructions.CruiseInstructionCache
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.common.ktx.atViewRect
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.showNoneToast
import com.braradex.core.common.ktx.showSuccessToast
import com.braradex.core.data.database.model.isSupportCruise
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.ui.view.pan.PanView
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.PtzInstruction
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * <p>
 * 云台控制
 * <p>
 *
 * @property binding FragmentYunControlBinding
 */
class YunFragment : BaseBindingFragment<FragmentYunControlBinding>() {

    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for the same view model.
     */
    internal val controlViewModel: DeviceControlViewModel by activityViewModel()

    /**
     * 高度
     */
    private var contentHeight: Int = 0

    private val rootVM: DevicePlayViewModel by activityViewModel()

    /**
     * PSP 类型
     */
    private var abilityTypeName = PresetInstruction.PresetType.BY_INDEX_NO_NAME.name

    /**
     * Preset points from the most recent successful query. presetTurnTo only moves to an index
     * found here.
     */
    private var pspList: List<PresetInstruction.PresetPoint> = emptyList()

    init {
        bindEventBus()
    }

    /**
     * Built once on first use and then reused. Its set and show-list callbacks lead to setPsp and
     * openPspList, while the go-to callback is rebound in showPopup on each query.
     */
    private val customPSPopup: CustomPSPopup by lazy {
        xPopup.hasShadowBg(false)
            .enableDrag(false)
            .asCustom(
                CustomPSPopup(requireActivity())
                    .setOnSetPsp { setPsp(it) }
                    .setOnShowList { openPspList() }) as CustomPSPopup
    }

    /**
     * A single instance that both showCruisePopup and onEvent update, so a refresh from an event
     * changes the list that is already open.
     */
    internal val customCruisePopup: CustomCruisePopup by lazy {
        xPopup.hasShadowBg(false)
            .enableDrag(false)
            .asCustom(CustomCruisePopup(requireActivity())) as CustomCruisePopup
    }

    /**
     * Confirmation sheet for switching cruises; showChangeActionPop matches the tapped item by its
     * label resource.
     */
    private val cruiseChangePopup: CommonActionBottom by lazy {
        xPopup.asCustom(CommonActionBottom(requireActivity())
            .setTitle(requireContext().getString(R.string.cruise_action_change_title))
            .submit(
                mutableListOf(
                    CommonActionItem(R.string.action_change, com.braradex.core.common.R.color.global_customize_main_color),
                    CommonActionItem(R.string.action_cancel)
                )
            )) as CommonActionBottom
    }

    /**
     * Confirmation sheet for ending the running cruise; showStopActionPop acts only on the stop
     * label.
     */
    private val cruiseStopPopup: CommonActionBottom by lazy {
        xPopup.asCustom(CommonActionBottom(requireActivity())
            .setTitle(requireContext().getString(R.string.cruise_action_stop_title))
            .submit(
                mutableListOf(
                    CommonActionItem(R.string.action_stop, com.braradex.core.common.R.color.global_customize_main_color),
                    CommonActionItem(R.string.action_cancel)
                )
            )) as CommonActionBottom
    }

    /**
     * Space from the top of this fragment's root, as reported by atViewRect, down to the bottom of
     * the screen. For example, a 2400 px screen with the root top at 900 gives 1500 px.
     */
    private fun getPopupMaxHeight(): Int {
        var rect = binding.root.atViewRect()
        return ScreenUtils.getScreenHeight() - rect.top
    }

    override fun initView() {
        binding.panView.setOnPositionChange(object : PanView.OnPositionChangeListener {
            // Positions 1 to 4 start a continuous move left, up, right or down, and any other
            // position except 5 also moves down. Position 5 is the centre, so a long press there
            // sends nothing.
            override fun onLongPress(position: Int) {
                LogUtils.e("onLongProgress >> $position")
                withCameraPlayView {
                    if (position == 5) return@withCameraPlayView
                    it.ptzMove(
                        when (position) {
                            1 -> PtzInstruction.Direction.LEFT
                            2 -> PtzInstruction.Direction.UP
                            3 -> PtzInstruction.Direction.RIGHT
                            else -> PtzInstruction.Direction.DOWN
                        }
                    )
                }
            }

            // A release after a long press sends STOP to end the continuous move that onLongPress
            // started. A plain tap sends a one-step SHORT_ move instead, or a reset when the tap
            // is on the centre.
            override fun onClickUp(position: Int, isLongPress: Boolean) {
                LogUtils.e("onChange >> $position, longPress >> $isLongPress")
                withCameraPlayView {
                    if (isLongPress) {
                        it.ptzMove(PtzInstruction.Direction.STOP)
                    } else if (position == 5) {
                        //5就是回中
                        it.ptzReset()
                    } else {
                        it.ptzMove(
                            when (position) {
                                1 -> PtzInstruction.Direction.SHORT_LEFT
                                2 -> PtzInstruction.Direction.SHORT_UP
                                3 -> PtzInstruction.Direction.SHORT_RIGHT
                                else -> PtzInstruction.Direction.SHORT_DOWN
                            }
                        )
                    }
                }
            }

        })

        binding.btnLookLocal.debouncedClicks {
            showPopup()
        }

        binding.btnCruise.debouncedClicks {
            showCruisePopup()
        }

        // Removes itself on its first call, so contentHeight keeps only the first measured height
        // and does not track later layouts.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                contentHeight = binding.root.measuredHeight
                LogUtils.e("height >>> $contentHeight")
            }

        })

        // Each code runs in lifecycleScope through withDeviceFacade, so nothing is sent when the
        // activity is not an ICameraPlayView. Inside those lambdas, it is the DeviceFacade, not
        // the event code. Codes 1 and 2 differ only in the false flag passed with code 2, and any
        // other code is ignored.
        binding.zoomTools.setOnClickEventListener {
            lifecycleScope.launch {
                //3 放大, 4 缩小, 0 停止, 1/2 更新缩放值
                when (it) {
                    3 -> withDeviceFacade { controlViewModel.updateZoomIn(it) }
                    4 -> withDeviceFacade { controlViewModel.updateZoomOut(it) }
                    0 -> withDeviceFacade { controlViewModel.updateZoomStop(it) }
                    1 -> withDeviceFacade { controlViewModel.updateZoomValue(it) }
                    2 -> withDeviceFacade {
                        controlViewModel.updateZoomValue(
                            it,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * 点击查看实景时操作
     */
    private fun showPopup() {
        //查询预置点列表
        controlViewModel.queryPresetAll(rootVM.deviceFacadeDelegate!!.deviceFacade).observeOnEach {
            // A non-success result empties the list, so presetTurnTo will then report every preset
            // as unset. The popup is shown on every emission, whether or not the query succeeded.
            pspList = (it as? LatteResult.Success)?.data?.array ?: emptyList()
            customPSPopup.setOnGoPsp { presetTurnTo(it) }.show()
        }
    }

    private fun showCruisePopup() {
        // Without a device delegate, no query is made and no popup opens.
        if (rootVM.deviceFacadeDelegate == null) return

        customCruisePopup.setDeviceId(rootVM.deviceFacadeDelegate!!.deviceId)
        // Only the first element of the emitted pair is read. Results other than Success or Error
        // are ignored.
        controlViewModel.queryCruiseTrack(rootVM.deviceFacadeDelegate!!).observeOnEach {
            val req = it.first
            if (req is LatteResult.Success) {
                customCruisePopup.setMaxHeight(getPopupMaxHeight())
                    .setCruiseTrack(req.data)
                    .setOnItemClickListener { track, active ->
                        checkTrackState(track, active)
                    }
                    .show()
            } else if (req is LatteResult.Error) {
                ToastUtils.showShort(req.message)
            }
        }
    }

    @Subscribe
    fun onEvent(event: CruiseActionEvent) {
        // Any cruise action event triggers a fresh query that refreshes the track list without
        // showing the popup. Failures leave the list as it was.
        controlViewModel.queryCruiseTrack(rootVM.deviceFacadeDelegate!!).observeOnEach {
            val req = it.first
            if (req is LatteResult.Success) {
                customCruisePopup.setCruiseTrack(req.data)
            }
        }
    }

    @Subscribe
    fun onPresetCountEvent(event: PresetCountEvent) {
        // selectCruiseTrack reads this count, and a successful setPsp increments it.
        controlViewModel.pspCount = event.count
    }

    @Subscribe
    fun onPresetDeleteEvent(event: PresetDeleteEvent) {
        // Re-queries the presets so that presetTurnTo stops accepting deleted indexes.
        loadPspList()
    }

    /**
     * active is the running track index, and Short.MIN_VALUE means none is running. For example,
     * active 2 with track 3 asks to change, and active 3 with track 3 asks to stop. Active 0 with
     * track 3 selects directly, but active 0 with track 0 reaches the stop branch.
     */
    internal fun checkTrackState(track: CruiseInstruction.Track, active: Short) {
        if (active == Short.MIN_VALUE) {
            //未选中
            selectCruiseTrack(track)
        } else if (active != 0.toShort() && track.index != active) {
            //选中了其他巡航
            showChangeActionPop(track)
        } else if (active == track.index) {
            //选中了当前巡航
            showStopActionPop(track)
        } else {
            selectCruiseTrack(track)
        }
    }

    private fun selectCruiseTrack(track: CruiseInstruction.Track) {
        // A track with index -1 is refused with a tip while fewer than two presets are counted.
        if (track.index == (-1).toShort() && controlViewModel.pspCount < 2) {
            ToastUtils.showShort(R.string.cruise_track_psp_create_tip)
            return
        }

        rootVM.deviceFacadeDelegate?.let {
            // Marks the track as selected before the device replies. An Error result reverts it to
            // Short.MIN_VALUE, meaning no selection.
            customCruisePopup.setSelected(track.index)
            controlViewModel.selectCruiseTrack(it, track).observeOnEach { req ->
                if (req is LatteResult.Error) {
                    customCruisePopup.setSelected(Short.MIN_VALUE)
                }
            }
        }
    }

    private fun showChangeActionPop(track: CruiseInstruction.Track) {
        cruiseChangePopup
            .setOnItemClickListener {
                // Only the change item triggers a selection; cancel does nothing here.
                if (it.label == R.string.action_change) {
                    selectCruiseTrack(track)
                }
            }
            .show()
    }

    private fun showStopActionPop(track: CruiseInstruction.Track) {
        cruiseStopPopup.setOnItemClickListener {
            if (it.label == R.string.action_stop) {
                // Stopping a cruise sends the same STOP as a pan release. The selection is cleared
                // locally and in the cached cruise list without waiting for any reply.
                withCameraPlayView {
                    it.ptzMove(PtzInstruction.Direction.STOP)
                    //主动设置成无选中
                    customCruisePopup.setSelected(Short.MIN_VALUE)
                    // Writes an active value of 0 into the shared cruise cache for this device, so
                    // other readers of the cache see no running track.
                    rootVM.deviceFacadeDelegate?.let { delegate -> CruiseInstructionCache.updateActive(delegate.deviceId, 0) }
                }
            }
        }.show()
    }

    /**
     * Opens the preset list screen with the facade's deviceId; it does nothing if the activity is
     * not an ICameraPlayView.
     */
    internal fun openPspList() {
        withDeviceFacade {
            ARouter.getInstance()
                .build("/device/psp_list")
                .withString("deviceId", it.deviceId)
                .navigation()
        }
    }

    /**
     * CameraPlayView 相关的操作, 比如云台操作
     */
    private fun withCameraPlayView(action: (ICameraPlayView) -> Unit) =
        (requireActivity() as? ICameraPlayView)?.let(action)

    /**
     * Runs only when a device delegate exists, and applies attributes only on a successful result.
     * Until then, every control keeps its layout visibility and the default preset type stays in
     * place.
     */
    override fun initData() {
        rootVM.deviceFacadeDelegate?.let {
            rootVM.getDeviceAndAttr(it.deviceId).observeOnEach { result ->
                if (result is LatteResult.Success) {
                    val map = result.data.attrValue?.data ?: mutableMapOf()
                    val attr = result.data.attr
                    // A missing or non-string ability_type falls back to BY_INDEX_NO_NAME. A
                    // missing or non-numeric ability_max gives a preset limit of 256, and a number
                    // such as 128.0 becomes 128.
                    abilityTypeName = map["ability_type"] as? String ?: PresetInstruction.PresetType.BY_INDEX_NO_NAME.name
                    customPSPopup.setMax((map["ability_max"] as? Number)?.toInt() ?: 256)
                    binding.zoomTools.setVisibility(if (attr != null && attr.isSupportZoom) View.VISIBLE else View.GONE)
                    binding.panView
                        .setVisibility(if (attr != null && attr.isSupportPTZ) View.VISIBLE else View.GONE)
                    binding
                        .panView
                        .setShowReset(false)
                    // Both the preset and cruise buttons need the user to be the owner as well as
                    // the matching device support. A null attr hides them.
                    binding.btnLookLocal
                        .setVisibility(if (result.data.device.isOwner && attr != null && attr.isSupportPTZPresetPos) View.VISIBLE else View.GONE)
                    binding.btnCruise
                        .setVisibility(if (result.data.device.isOwner && attr != null && attr.isSupportCruise()) View.VISIBLE else View.GONE)
                }
            }
        }
    }

    /**
     * Uses the preset type from initData, or the default type before that has loaded. Nothing
     * happens when there is no delegate.
     */
    internal fun setPsp(position: Int) {
        rootVM.deviceFacadeDelegate?.updatePreset(abilityTypeName, position)?.let { flow ->
            flow.observeOnEach {
                // A success increments the preset count, then reloads pspList and shows a toast; a
                // failure changes nothing.
                if (it.isSuccess) {
                    controlViewModel.pspCount++
                }
                if (it.isSuccess) {
                    loadPspList()
                    requireActivity().showSuccessToast(R.string.set_preset_success)
                }
            }
        }
    }

    internal fun presetTurnTo(position: Int) {
        withCameraPlayView {
            // Compares the position with each preset index as a Short. For example, position 3
            // turns the camera only if the list holds a preset with index 3; otherwise a "not set"
            // toast appears.
            if (pspList.firstOrNull { it.index == position.toShort() } != null) {
                it.ptzTurnTo(position)
            } else {
                requireActivity().showNoneToast(R.string.preset_not_set)
            }
        }
    }

    /**
     * Unlike showPopup, this keeps the previous list when the query does not succeed.
     */
    private fun loadPspList() {
        rootVM.deviceFacadeDelegate?.deviceFacade?.let { device ->
            controlViewModel.queryPresetAll(device).observeOnEach {
                if (it is LatteResult.Success) {
                    pspList = it.data.array ?: emptyList()
                }
            }
        }
    }

    /**
     * Hands the action to the activity, which supplies the facade; it is a no-op if the activity
     * is not an ICameraPlayView.
     */
    internal fun withDeviceFacade(action: (DeviceFacade) -> Unit) {
        (requireActivity() as? ICameraPlayView)?.withDeviceFacade(action)
    }

    /**
     * Passes attachToRoot as false, so the container is used only for layout parameters.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentYunControlBinding.inflate(inflater, container, false)

    /**
     * View model state is not rendered here; the UI updates come from the flows observed above.
     */
    override fun invalidate() {
    }
}
