/*
 * Shows and edits the settings of one camera, picked by deviceId, and opens the per-feature
 * settings pages from its rows. initView builds a DeviceFacadeDelegate and gives it to the view
 * model; once the camera connects, the delegate's status callback asks the view model to query the
 * camera's data. initObserve reads the stored device and its capability attributes, hides rows
 * that the camera or the user's role does not support, and fills switches from the stored
 * attribute values. For owners it then checks whether the camera is online and connects. Most
 * controls go through clickCheck, so they act only while isOnline is true, and switch changes send
 * a request through the delegate and set the switch back if the request fails. View-model events
 * and event-bus messages close the page after an unbind or query the data again after a property
 * change.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.popup.MicSensPopup
import com.braradex.app.device.databinding.ActivityCameraSettingBinding
import com.braradex.app.device.event.PropertyModifyEvent
import com.braradex.app.device.event.UnbindDeviceEvent
import com.braradex.app.device.event.UpdateDeviceName
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.app.device.vm.DeviceSettingsActions
import com.braradex.app.device.vm.DeviceSettingsEvents
import com.braradex.app.device.vm.DeviceSettingsViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.getColorCompat
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.ktx.showFailedToast
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.database.model.isSupportMicSens
import com.braradex.core.data.database.model.isSupportSoundAlarm
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.PtzInstruction
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import com.braradex.core.common.R as CommonR
import com.just.agentweb.R as AgentWebR

/**
 * Settings screen for the camera in deviceId. The id must be set before initView runs, or the page
 * closes straight away.
 */
@AndroidEntryPoint
class CameraSettingActivity : Hilt_CameraSettingActivity<ActivityCameraSettingBinding>() {

    /**
     * These four string values record which night options the camera supports. initObserve stores
     * the chosen value as the night-mode row's tag, and that tag is passed to the night mode page.
     */
    companion object {
        private const val NIGHT_SUPPORT_NONE = "0"
        private const val NIGHT_SUPPORT_LIGHT = "1"
        private const val NIGHT_SUPPORT_NIGHT = "2"
        private const val NIGHT_SUPPORT_BOTH = "3"
    }

    /**
     * Holds the delegate created in initView, which every update method below reaches through
     * vm.deviceFacadeDelegate. It also supplies the device data flows, the action handling and the
     * one-off view events.
     */
    internal val vm: DeviceSettingsViewModel by viewModel()

    /**
     * Filled from each successful getDeviceAndAttr result and null until the first one arrives.
     */
    internal var device: DeviceEntity? = null
    /**
     * Read by clickCheck and by the offline handling in the switch listeners. It starts from the
     * stored device's online flag and is then overwritten by every emission of queryOnLineState.
     */
    private var isOnline: Boolean = false
    private val queryProperties = AtomicBoolean(false)

    /**
     * Wraps the facade of the delegate built in initView and stays null until then.
     */
    internal var ptzInstruction: PtzInstruction? = null

    /**
     * Taken from the stored device. It decides which sections are visible, and whether delete
     * unbinds the camera or only leaves a share.
     */
    private var isOwner = false

    /**
     * Exposed as a plain field so it can be set from outside the class. An empty value makes
     * initView finish the page.
     */
    @JvmField
    var deviceId: String = ""

    override fun getStatusColor(): Int = android.R.color.white

    init {
        bindEventBus()
    }


    override fun getBinding(inflater: LayoutInflater): ActivityCameraSettingBinding {
        return ActivityCameraSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // No delegate or query can be built without an id, so the page closes before any of the
        // setup below runs.
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
        // One delegate is made for each page and shared through the view model. Until this line
        // runs, the update methods' safe calls on vm.deviceFacadeDelegate do nothing.
        DeviceFacadeDelegate(deviceId, vm.daoWrapper).also {
            ptzInstruction = PtzInstruction(it.deviceFacade)
            vm.deviceFacadeDelegate = it
            // On the first connection the camera's current values are read into the stored data
            // shown here.
            it.observeConnectStatus = { status ->
                if (status.status == Status.SUCCESS) vm.handle(DeviceSettingsActions.QueryDataAction(deviceId))
                status.status != Status.SUCCESS
            }
        }
        // The view model's own use cases (sleep time) reach the camera through this proxy.
        vm.initialDeviceFacadeProxy(deviceId)

        // Each pair is a text resource and a duration in seconds: 300, 600 and 900.
        // showSleepTimeDialog matches the seconds against the stored awake time.
        sleepAdapter.addAll(
            mutableListOf(
                R.string.sleep_5 to 60 * 5,
                R.string.sleep_10 to 60 * 10,
                R.string.sleep_15 to 60 * 15
            )
        )
    }

    /**
     * The name, service, share and delete rows, and the motion-tracking and alarm switches, act
     * without the online check. Every other row goes through clickCheck.
     */
    override fun initClicks() {
        binding.run {
            deviceName.debouncedClicks {
                ARouter.getInstance().build("/device/info")
                    .withString("deviceId", deviceId)
                    .navigation()
            }

            // 套餐服务
            deviceService.isVisible = true
            deviceService.debouncedClicks {

                lifecycleScope.launch {
                    ARouter.getInstance().build("/device/service_recharge")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }

            // 分享
            itemShare.debouncedClicks {
                ARouter.getInstance().build("/device/share")
                    .withString("deviceId", deviceId)
                    .navigation()
            }

            // 视频设置
            itemVideo.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/video_setting")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }
            // 图像设置
            itemPicture.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/picture_setting")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }
            // 夜视模式
            itemNightMode.debouncedClicks { view ->
                clickCheck {
                    // The tag holds the NIGHT_SUPPORT value set in initObserve. The safe cast
                    // passes null if no data has arrived yet.
                    ARouter.getInstance().build("/device/night_mode")
                        .withString("deviceId", deviceId)
                        .withString("nightSupport", view.tag as? String)
                        .navigation()
                }
            }

            // 删除设备
            btnDelete.debouncedClicks {
                // Owners see a title and a delete text, and confirming unbinds the camera. Shared
                // users see no title, and confirming leaves the share. The cancel text is
                // recoloured in onCreated, and the confirm text is recoloured right after the
                // popup is built.
                xPopup
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onCreated(popupView: BasePopupView?) {
                            super.onCreated(popupView)
                            (popupView as? ConfirmPopupView)
                                ?.cancelTextView
                                ?.setTextColor(this@CameraSettingActivity.getColorCompat(CommonR.color.global_customize_main_color))
                        }
                    })
                    .asConfirm(
                        if (isOwner) getString(R.string.delete_device_title) else "",
                        getString(
                            if (isOwner) R.string.dialog_delete_device_desc else R.string.settings_exit_share_confirm,
                        ),
                        getString(AgentWebR.string.agentweb_cancel), // 取消
                        getString(if (isOwner) R.string.delete_device_confirm else R.string.confirm), // 确定
                        {
                            if (isOwner) {
                                // Success comes back later as UnbindSuccessEvent in initObserve,
                                // which posts the unbind event and closes the page.
                                vm.handle(DeviceSettingsActions.UnbindAction(deviceId))
                            } else {
                                vm.handle(DeviceSettingsActions.QuitSharedAction(deviceId))
                            }
                        }, null, false
                    ).apply {
                        confirmTextView.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                CommonR.color.global_customize_fixed_color_error
                            )
                        )
                    }
                    .show()

            }

            // SD卡录制
            itemSdcardRecord.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/sdcard_record")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }

            // 新通知提醒
            itemNewNotification.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/notification")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }

            itemDeviceReboot.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/reboot")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }
            // 扬声器
            itemSpeaker.debouncedClicks {
                clickCheck {
                    ARouter.getInstance().build("/device/speaker")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }

            // The same visibility of deviceSleep is read in onEvent to decide whether sleep data
            // is queried again.
            deviceSleep.debouncedClicks {
                clickCheck { showSleepTimeDialog() }
            }

            // 移动追踪
            swMotionTrack.setOnCheckedChangeListener { _, isChecked ->
                updateAutoTracking(isChecked)
            }
        }


        // 鸣笛开关
        binding.switchAlarm.setOnCheckedChangeListener { _, isChecked ->
            updateAlarmSoundState(isChecked)
        }

        // 更多设置
        binding.itemMoreSetting.debouncedClicks {
            clickCheck {
                ARouter.getInstance().build("/device_setting/more")
                    .withString("deviceId", deviceId)
                    .navigation()
            }
        }


        // 巡航
        binding.itemDeviceCruise.debouncedClicks {
            clickCheck {
                ARouter.getInstance().build("/device/cruise")
                    .withString("deviceId", deviceId)
                    .navigation()
            }
        }

        //人体侦测
        binding.swItemHuman.setOnCheckedChangeListener { _, isChecked ->
            if (!isOnline) binding.swItemHuman.setCheckedImmediatelyNoEvent(!isChecked)
            // When the camera is offline, the switch is first set back without firing this
            // listener again. clickCheck then shows the offline toast instead of sending the
            // request.
            clickCheck { updateHumanState(isChecked) }
        }

        //麦克风控制
        binding.swItemMic.setOnCheckedChangeListener { _, isChecked ->
            if (!isOnline) binding.swItemMic.setCheckedImmediatelyNoEvent(!isChecked)
            // Handles offline clicks the same way as the human-detection switch above.
            clickCheck { updateMicState(isChecked) }
        }

        //云台回正
        binding.itemYunReset.debouncedClicks {
            clickCheck { showResetTips() }
        }


        //麦克风灵敏度
        binding.itemMicSens.debouncedClicks {
            // The popup is created on first use by the lazy micSensPopup.
            clickCheck { micSensPopup.show() }
        }

        // 声光报警开关
        binding.swItemSoundAlarm
            .setOnCheckedChangeListener { _, isChecked ->
                if (!isOnline) binding.swItemSoundAlarm.setCheckedImmediatelyNoEvent(!isChecked)
                // Handles offline clicks the same way as the other capability switches.
                clickCheck { updateSoundAlarmState(isChecked) }
            }

    }


    /**
     * This is the online gate for most rows. It runs the action only while isOnline is true;
     * otherwise it shows the camera_offline toast and drops the action.
     */
    private fun clickCheck(action: () -> Unit) {
        if (isOnline) {
            action.invoke()
        } else {
            showFailedToast(R.string.camera_offline)
        }
    }


    /**
     * 更新人体侦测
     */
    internal fun updateHumanState(isChecked: Boolean) {
        // The switch already shows the new value when this runs. Loading starts when collection
        // begins and is hidden on each result. A non-success result sets the switch back to
        // !isChecked without calling the listener, so no second request is sent.
        vm.deviceFacadeDelegate?.updateHumanBodyStatus(isChecked)
            ?.onStart { showLoading() }
            ?.observeOnEach {
                hideLoading()
                if (!it.isSuccess) {
                    binding.swItemHuman.setCheckedImmediatelyNoEvent(!isChecked)
                }
            }
    }


    /**
     * 更新声光警报
     */
    internal fun updateSoundAlarmState(isChecked: Boolean) {
        // Shows loading and sets the switch back in the same way as updateHumanState, but for the
        // sound-and-light alarm switch.
        vm.deviceFacadeDelegate?.updateSoundAlarmStateFlow(isChecked)
            ?.onStart {
                showLoading()
            }?.observeOnEach {
                hideLoading()
                if (!it.isSuccess) {
                    binding.swItemSoundAlarm.setCheckedImmediatelyNoEvent(!isChecked)
                }
            }
    }


    /**
     * 更新麦克风状态
     */
    internal fun updateMicState(isChecked: Boolean) {
        // Shows loading and sets the switch back in the same way as updateHumanState, but for the
        // microphone switch.
        vm.deviceFacadeDelegate?.updateMicState(isChecked)
            ?.onStart { showLoading() }
            ?.observeOnEach {
                hideLoading()
                if (!it.isSuccess) {
                    binding.swItemMic.setCheckedImmediatelyNoEvent(!isChecked)
                }
            }
    }

    /**
     * 更新声音报警状态
     */
    private fun updateAlarmSoundState(isChecked: Boolean) {
        // Called directly by the alarm switch, without clickCheck. Any non-success result sets the
        // switch back silently.
        vm.deviceFacadeDelegate?.updateAlarmBuzzerStatus(isChecked)
            ?.onStart { showLoading() }
            ?.observeOnEach {
                hideLoading()
                if (!it.isSuccess) {
                    binding.switchAlarm.setCheckedImmediatelyNoEvent(!isChecked)
                }
            }
    }

    /**
     * 更新自动跟踪状态
     */
    private fun updateAutoTracking(active: Boolean) {
        // Only a LatteResult.Error sets the switch back and shows control_failed. Other
        // non-success results leave the switch as it is. A ToastMessageEvent with code -10 in
        // initObserve can also flip this switch.
        vm.deviceFacadeDelegate?.updateAutoTracking(active)
            ?.onStart {
                showLoading()
            }?.observeOnEach {
                hideLoading()
                if (it is LatteResult.Error) {
                    binding.swMotionTrack.setCheckedImmediatelyNoEvent(!active)
                    ToastUtils.showShort(R.string.control_failed)
                }
            }
    }


    /**
     * Built the first time it is shown. The result of asCustom is cast back to MicSensPopup, and
     * each value change the user picks is sent through updateMicSens.
     */
    private val micSensPopup by lazy {
        xPopup.asCustom(MicSensPopup.with(this@CameraSettingActivity).setOnValueChange { updateMicSens(it) }) as MicSensPopup
    }


    //更新麦克风灵敏度
    internal fun updateMicSens(value: Int) {
        // Only the loading state is handled here. The row's text and tag change when
        // getDeviceAndAttr emits a new mic_sens value.
        vm.deviceFacadeDelegate?.updateMicSensFlow(value)?.onStart {
            showLoading()
        }?.observeOnEach {
            hideLoading()
        }
    }


    /**
     * 展示休眠时间设置
     */
    internal fun showSleepTimeDialog() {
        LogUtils.e("showSleepTimeDialog")
        // Reads the current view-model state before building the popup so that the matching option
        // is preselected. For example, an awake time of 600 selects sleep_10.
        lifecycleScope.launch {
            val awakeTime = vm.awaitState().sleepAwakeTime
            val popup = CommonSinglePopup(this@CameraSettingActivity)
                .setTitle(getString(R.string.item_device_sleep))
                .setAdapter(sleepAdapter)
                .setOnConfirmListener(SleepPopupListener(this@CameraSettingActivity))
            sleepAdapter.setSelectedOfFirst { it.second == awakeTime }
            xPopup
                .asCustom(popup)
                .show()

        }
    }


    // 休眠时长选项：文案资源 to 秒数
    internal val sleepAdapter = SleepItemAdapter()


    /**
     * Collects three streams: the stored device with its attributes, the view-model state (with an
     * empty body), and the one-off view events.
     */
    override fun initObserve() {
        vm
            .getDeviceAndAttr(deviceId)
            .observeOnEach {
                // Only Success results update the page; any other result leaves the shown values
                // as they are.
                if (it is LatteResult.Success) {
                    device = it.data.device
                    val attr = it.data.attr
                    val data = it.data.attrValue?.data
                    isOwner = device!!.isOwner

                    binding.run {
                        isOnline = device!!.online
                        deviceName.setRightText(device!!.name)

                        // These three sections are shown only to the owner.
                        basicOwner.isVisible = isOwner
                        otherTitle.isVisible = isOwner
                        otherSettings.isVisible = isOwner

                        // Wi-Fi devices label this row cloud_smart, and all others label it
                        // service_recharge.
                        deviceService.setLeftText(if (device!!.isWifi) R.string.cloud_smart else R.string.service_recharge)
                        itemSpeaker.isVisible = isOwner && attr?.isSupportTurnVol == true
                        itemMotionTrack.isVisible = isOwner && attr?.isSupportAutoTracking == true
                        itemSquirrelRepelling.isVisible = isOwner && attr?.isSupportAlarm == true
                        itemSoundAlarm.isVisible = isOwner && attr.isSupportSoundAlarm()
                        val supportDoubleLight = attr?.isSupportDoubleLight ?: false
                        val supportDayNight = attr?.isSupportDayNight ?: false
                        // Double light alone gives "1" and day-night alone gives "2". Both give
                        // "3", and neither gives "0". For example, a camera with double light only
                        // gets "1" and its night-mode row stays hidden.
                        val cameraNightMode = when {
                            supportDayNight && supportDoubleLight -> NIGHT_SUPPORT_BOTH
                            supportDoubleLight -> NIGHT_SUPPORT_LIGHT
                            supportDayNight -> NIGHT_SUPPORT_NIGHT
                            else -> NIGHT_SUPPORT_NONE
                        }
                        // These literals equal NIGHT_SUPPORT_BOTH and NIGHT_SUPPORT_NIGHT, so the
                        // row is shown only when day-night switching is supported.
                        itemNightMode.isVisible = isOwner && cameraNightMode in arrayOf("3", "2")
                        itemNightMode.tag = cameraNightMode
                        itemHuman.isVisible = isOwner && attr?.isSupportHumanBody == true
                        itemMic.isVisible = isOwner && attr?.isSupportMicMute == true
                        itemYunReset.isVisible = isOwner && attr?.isSupportPTZRest == true
                        itemMicSens.isVisible = isOwner && attr.isSupportMicSens()


                        // Values are filled only for owners, because the rows are hidden for other
                        // users. A missing key or a value of the wrong type falls back to false or
                        // 0; for example, a speaker_volume of 7.0 shows as "7".
                        if (isOwner) {
                            itemSpeaker.setRightText(((data?.get("speaker_volume") as? Number)?.toInt() ?: 0).toString())
                            binding.swMotionTrack.setCheckedImmediatelyNoEvent((data?.get("auto_tracking") as? Boolean) ?: false)
                            binding.switchAlarm.setCheckedNoEvent((data?.get("is_alarm_sound") as? Boolean) ?: false)
                            binding.swItemHuman.setCheckedImmediatelyNoEvent((data?.get("body_det_flag") as? Boolean) ?: false)
                            binding.swItemMic.setCheckedImmediatelyNoEvent((data?.get("mic_state") as? Boolean) ?: false)

                            (data?.get("mic_sens") as? Number)?.let { sense ->
                                binding.itemMicSens.setRightText(sense.toInt().toString())
                                // The tag keeps the integer level. If mic_sens is absent, the
                                // current text and tag stay unchanged.
                                binding.itemMicSens.tag = sense.toInt()
                            }

                            binding.swItemSoundAlarm.setCheckedImmediatelyNoEvent(
                                (data?.get("sound_alarm_value") as? Boolean) ?: false
                            )
                            // Each owner emission checks the live online state again, which can
                            // reconnect the camera. Non-owners keep the stored online flag.
                            queryOnLineState()
                        }
                    }
                }
            }

        vm.onEach {

        }



        vm.viewEvents.stream().observeOnEach {
            when (it) {
                is DeviceSettingsEvents.ToastMessageEvent -> {
                    ToastUtils.showShort(it.message)
                    // Besides the toast, code -10 flips the motion-tracking switch back to its
                    // previous state without firing its listener.
                    if (it.code == -10) {
                        binding.swMotionTrack.setCheckedImmediatelyNoEvent(!binding.swMotionTrack.isChecked)
                    }
                }
                is DeviceSettingsEvents.UnbindSuccessEvent ->{
                    // Broadcasts UnbindDeviceEvent with this id, then shows the success toast and
                    // closes the page.
                    UnbindDeviceEvent(deviceId).postEvent()
                    ToastUtils.showShort(R.string.delete_success)
                    finish()
                }
                else -> Unit
            }
        }
    }



    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Each emission overwrites isOnline. When online, it connects both the delegate and the facade
     * given by withDeviceFacade; the delegate's connect status then triggers QueryDataAction. When
     * offline, it hides loading and shows the offline toast.
     */
    private fun queryOnLineState() {
        if (deviceId.isNotEmpty()) {
            vm.queryOnLineState(deviceId).observeOnEach { isOnline ->
                this.isOnline = isOnline
                if (isOnline) {
                    vm.deviceFacadeDelegate?.connect()
                    vm.withDeviceFacade { it.connect() }
                } else {
                    vm.handle(DeviceSettingsActions.HideLoading)
                    showFailedToast(R.string.camera_offline)
                }
            }
        }
    }

    /**
     * A confirm dialog with an empty title and empty cancel text. Confirming runs resetDi, and
     * cancelling does nothing.
     */
    internal fun showResetTips() {
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
                (popupView as? ConfirmPopupView)
                    ?.confirmTextView
                    ?.setTextColor(this@CameraSettingActivity.getColorCompat(CommonR.color.global_customize_main_color))
            }
        }).asConfirm("", getString(R.string.de_reset_tips),
            "", getString(R.string.btn_de_reset),
            { resetDi() }, {}, false).show()
    }

    /**
     * The request is wrapped in a flow, so it runs when observeOnEach collects it, and its result
     * is not used. The success toast is shown as soon as collection is started.
     */
    private fun resetDi() {
        flow {
            emit(tgRequest(ResetDiCallback(this@CameraSettingActivity)))
        }.observeOnEach { }
        ToastUtils.showShort(R.string.de_reset_success)
    }

    @Subscribe
    fun onEvent(event: PropertyModifyEvent) {
        // Uses the properties already held in the view-model state; if there are none, nothing is
        // queried. The sleep item's visibility decides whether sleep data is included.
        lifecycleScope.launch {
            vm.awaitState().propertiesAsync()?.let {
                vm.queryAllData(it, binding.deviceSleep.isVisible)
            }
        }
    }

    @Subscribe
    fun onEvent(event: UpdateDeviceName) {
        // initData here only calls the base implementation. The name row itself is set from
        // getDeviceAndAttr in initObserve.
        initData()
    }

}
