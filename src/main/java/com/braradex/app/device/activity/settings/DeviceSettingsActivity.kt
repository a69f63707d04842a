/*
 * Shows and edits one device's settings. initView opens the view model's device facade proxy,
 * whose connection triggers the properties query. It also builds a DeviceFacadeDelegate for the
 * switches and the PTZ reset. initObserve fills the rows from the stored device and its attributes
 * and hides owner-only rows; for an owner it asks once whether the camera is online, which
 * connects both facades. The properties that are read decide whether the sleep row shows and
 * trigger queryAllData, whose values land in the view model's state. Clicks that need the camera,
 * and every switch, are refused while isOnline is false.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityCameraSettingBinding
import com.braradex.app.device.event.PropertyModifyEvent
import com.braradex.app.device.event.UnbindDeviceEvent
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.app.device.utils.AbiProperties
import com.braradex.app.device.utils.isAbilitiesSupport
import com.braradex.app.device.vm.DeviceSettingsActions
import com.braradex.app.device.vm.DeviceSettingsEvents
import com.braradex.app.device.vm.DeviceSettingsState
import com.braradex.app.device.vm.DeviceSettingsViewModel
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.ktx.showFailedToast
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.database.model.isSupportMicSens
import com.braradex.core.data.database.model.isSupportSoundAlarm
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import com.brirolin.core.universal.instructions.PtzInstruction
import com.just.agentweb.R as AgentWebR
import com.kyleduo.switchbutton.SwitchButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * The device settings hub (/device/settings): the device's name, service and sharing, the settings
 * screens it opens (the Open* routes), the switches it sets on the camera directly, sleep time,
 * PTZ reset, and removing the device. What shows follows the device's abilities; only the owner
 * sees the device settings.
 */
@AndroidEntryPoint
class DeviceSettingsActivity : Hilt_DeviceSettingsActivity<ActivityCameraSettingBinding>() {

    /**
     * From the "deviceId" extra; an empty value finishes the screen at once.
     */
    @JvmField
    @Autowired
    var deviceId: String = ""

    private val vm: DeviceSettingsViewModel by viewModel()

    /**
     * The last device entity emitted by getDeviceAndAttr.
     */
    internal var device: DeviceEntity? = null
    /**
     * Stays false until queryOnLineState reports the camera online; clickCheck and the switches
     * test it.
     */
    private var isOnline = false
    /**
     * Set before the query starts, so later device emissions don't start a second one.
     */
    private var onlineQueried = false
    /**
     * Taken from the device entity; it picks the owner-only rows and which remove dialog shows.
     */
    private var isOwner = false
    private var ptzInstruction: PtzInstruction? = null
    /**
     * Sleep options as (label, value) pairs, used by the sleep popup and for the sleep row's text.
     */
    private val sleepAdapter = SleepItemAdapter()

    init {
        // Registers with the event bus in the constructor, so onEvent can receive
        // PropertyModifyEvent.
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater) = ActivityCameraSettingBinding.inflate(inflater)

    override fun getStatusColor(): Int = android.R.color.white

    override fun initView() {
        super.initView()
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        binding.titleBar.onLeftClick().observeOnEach { finish() }
        // The proxy serves the view model's queries, the delegate the switches; the abilities are
        // read once the proxy is connected.
        vm.initialDeviceFacadeProxy(deviceId)
        vm.withDeviceFacade {
            it.observeConnectStatusOnLifeBuilder(this) {
                // Each connect report of the proxy asks the view model for the device properties
                // again.
                connected { vm.handle(DeviceSettingsActions.PropertiesQueryAction(deviceId)) }
            }
        }
        // initClicks reads vm.deviceFacadeDelegate only once, so the switches send commands only
        // if the delegate was stored here first.
        DeviceFacadeDelegate(deviceId, vm.daoWrapper).also {
            ptzInstruction = PtzInstruction(it.deviceFacade)
            vm.deviceFacadeDelegate = it
        }
        // The values are 60 * 5 = 300, 600 and 900 for the three labels; the chosen value is sent
        // as the sleep awake time and matched back for display.
        sleepAdapter.submitList(listOf(R.string.sleep_5 to 60 * 5, R.string.sleep_10 to 60 * 10, R.string.sleep_15 to 60 * 15))
    }

    override fun initClicks() {
        binding.run {
            deviceName.debouncedClicks {
                ARouter.getInstance().build("/device/info").withString("deviceId", deviceId).navigation()
            }
            deviceService.debouncedClicks { OpenPlayPage(this@DeviceSettingsActivity).invoke() }
            itemShare.debouncedClicks {
                ARouter.getInstance().build("/device/share").withString("deviceId", deviceId).navigation()
            }
            val activity = this@DeviceSettingsActivity
            itemVideo.debouncedClicks { clickCheck(OpenRecordSettings(activity)) }
            itemPicture.debouncedClicks { clickCheck(OpenRotateSettings(activity)) }
            // it is the night-mode row, whose tag initObserve sets to "2" or "3".
            itemNightMode.debouncedClicks { clickCheck(OpenNightVision(it, activity)) }
            itemSdcardRecord.debouncedClicks { clickCheck(OpenSdcardSettings(activity)) }
            itemNewNotification.debouncedClicks { clickCheck(OpenNotificationSettings(activity)) }
            itemDeviceReboot.debouncedClicks { clickCheck(OpenRebootSettings(activity)) }
            itemSpeaker.debouncedClicks { clickCheck(OpenSpeakerVolume(activity)) }
            itemMoreSetting.debouncedClicks { clickCheck(OpenMore(activity)) }
            itemDeviceCruise.debouncedClicks { clickCheck(OpenCruiseSetting(activity)) }
            itemMicSens.debouncedClicks { clickCheck(OpenMicSens(activity)) }
            deviceSleep.debouncedClicks { clickCheck { showSleepTimeDialog() } }
            itemYunReset.debouncedClicks { clickCheck { showResetTips() } }
            btnDelete.debouncedClicks { showDeleteDialog() }

            // Captured once; if the delegate is null here, every switch change sends nothing.
            val delegate = vm.deviceFacadeDelegate
            swMotionTrack.onSwitch { delegate?.updateAutoTracking(it) }
            switchAlarm.onSwitch { delegate?.updateAlarmBuzzerStatus(it) }
            swItemHuman.onSwitch { delegate?.updateHumanBodyStatus(it) }
            swItemMic.onSwitch { delegate?.updateMicState(it) }
            swItemSoundAlarm.onSwitch { delegate?.updateSoundAlarmStateFlow(it) }
        }
    }

    /** Sends a switch's new value to the camera; a refused change puts the switch back. */
    private fun SwitchButton.onSwitch(update: (Boolean) -> Flow<LatteResult<*>>?) {
        setOnCheckedChangeListener { _, isChecked ->
            if (!isOnline) {
                // Offline: the switch is flipped back without firing this listener again, and
                // nothing is sent.
                setCheckedImmediatelyNoEvent(!isChecked)
                showFailedToast(R.string.camera_offline)
                return@setOnCheckedChangeListener
            }
            // A null flow sends nothing. Otherwise loading shows when the flow starts, and a
            // failed result flips the switch back silently and shows a toast.
            update(isChecked)?.onStart { showLoading() }?.observeOnEach {
                hideLoading()
                if (!it.isSuccess) {
                    setCheckedImmediatelyNoEvent(!isChecked)
                    ToastUtils.showShort(R.string.control_failed)
                }
            }
        }
    }

    /**
     * Online-only gate for rows that open camera settings or send commands.
     */
    private fun clickCheck(action: () -> Unit) {
        if (isOnline) action() else showFailedToast(R.string.camera_offline)
    }

    private fun showSleepTimeDialog() {
        lifecycleScope.launch {
            // Waits for the current state, so the popup preselects the option whose value equals
            // sleepAwakeTime.
            sleepAdapter.setSelectedOfFirst(AwakeTimeMatcher(vm.awaitState().sleepAwakeTime))
            // Confirming sends the chosen option's value through the view model.
            xPopup.asCustom(
                CommonSinglePopup(this@DeviceSettingsActivity)
                    .setTitle(getString(R.string.item_device_sleep))
                    .setAdapter(sleepAdapter)
                    .setOnConfirmListener { index ->
                        sleepAdapter.getItem(index)?.second?.let { vm.updateSleepAwakeTime(it) }
                    }
            ).show()
        }
    }

    private fun showResetTips() {
        xPopup.asConfirm("", getString(R.string.de_reset_tips), "", getString(R.string.btn_de_reset), {
            lifecycleScope.launch {
                // tgRequest suspends until the reset callback resumes it with the converted
                // result.
                val result: LatteResult<*> = tgRequest { cont -> ptzInstruction?.reset(0) { cont.resume(it.asResult()) } }
                ToastUtils.showShort(if (result.isSuccess) R.string.de_reset_success else R.string.de_reset_failed)
            }
        }, {}, false).show()
    }

    /**
     * Owners get the delete texts and an unbind; others get the quit-sharing text and leave the
     * share.
     */
    private fun showDeleteDialog() {
        xPopup.setPopupCallback(ConfirmPopupStyler(this))
            .asConfirm(
                if (isOwner) getString(R.string.delete_device_title) else "",
                getString(if (isOwner) R.string.dialog_delete_device_desc else R.string.settings_exit_share_confirm),
                getString(AgentWebR.string.agentweb_cancel),
                getString(if (isOwner) R.string.delete_device_confirm else R.string.confirm),
                {
                    vm.handle(
                        if (isOwner) DeviceSettingsActions.UnbindAction(deviceId)
                        else DeviceSettingsActions.QuitSharedAction(deviceId)
                    )
                }, null, false
            ).show()
    }

    override fun initObserve() {
        // Error and loading results are ignored, and the rows stay as they were.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            if (it !is LatteResult.Success) return@observeOnEach
            val device = it.data.device
            val attr = it.data.attr
            // The stored values are read from this map by key, for example "speaker_volume";
            // numbers are shown as whole values.
            val data = it.data.attrValue?.data
            this.device = device
            isOwner = device.isOwner
            binding.run {
                deviceName.setRightText(device.name)
                basicOwner.isVisible = isOwner
                otherTitle.isVisible = isOwner
                otherSettings.isVisible = isOwner
                deviceService.setLeftText(if (device.isWifi) R.string.cloud_smart else R.string.service_recharge)
                // Owner-only rows also need the matching ability; a null attr hides them.
                itemSpeaker.isVisible = isOwner && attr?.isSupportTurnVol == true
                itemMotionTrack.isVisible = isOwner && attr?.isSupportAutoTracking == true
                itemSquirrelRepelling.isVisible = isOwner && attr?.isSupportAlarm == true
                itemSoundAlarm.isVisible = isOwner && attr.isSupportSoundAlarm()
                // The night screens: "3" both lights and day/night, "2" day/night only.
                val nightMode = when {
                    // With day/night but no double light, the tag is "2"; without day/night it is
                    // "0" and the row hides.
                    attr?.isSupportDayNight != true -> "0"
                    attr?.isSupportDoubleLight == true -> "3"
                    else -> "2"
                }
                itemNightMode.tag = nightMode
                itemNightMode.isVisible = isOwner && nightMode != "0"
                itemHuman.isVisible = isOwner && attr?.isSupportHumanBody == true
                itemMic.isVisible = isOwner && attr?.isSupportMicMute == true
                itemYunReset.isVisible = isOwner && attr?.isSupportPTZRest == true
                itemMicSens.isVisible = isOwner && attr.isSupportMicSens()
                (data?.get("speaker_volume") as? Number)?.let { v -> itemSpeaker.setRightText(v.toInt().toString()) }
                (data?.get("mic_sens") as? Number)?.let { v -> itemMicSens.setRightText(v.toInt().toString()) }
                // Switches are set without firing their listeners, so showing stored values sends
                // no commands; a missing or non-boolean value shows as off.
                swMotionTrack.setCheckedImmediatelyNoEvent((data?.get("auto_tracking") as? Boolean) ?: false)
                switchAlarm.setCheckedImmediatelyNoEvent((data?.get("is_alarm_sound") as? Boolean) ?: false)
                swItemHuman.setCheckedImmediatelyNoEvent((data?.get("body_det_flag") as? Boolean) ?: false)
                swItemMic.setCheckedImmediatelyNoEvent((data?.get("mic_state") as? Boolean) ?: false)
                swItemSoundAlarm.setCheckedImmediatelyNoEvent((data?.get("sound_alarm_value") as? Boolean) ?: false)
            }
            // Only owners query the online state, and only once per screen.
            if (isOwner && !onlineQueried) queryOnLineState()
        }

        // Once the abilities are read, the settings the camera keeps are read too.
        vm.onAsync(DeviceSettingsState::propertiesAsync) { properties ->
            val lowPower = properties.isAbilitiesSupport(AbiProperties.BATTERY_CAM)
            // The sleep row needs both owner rights and the BATTERY_CAM ability; the same
            // low-power flag goes to queryAllData.
            binding.deviceSleep.isVisible = isOwner && lowPower
            vm.queryAllData(properties, lowPower)
        }
        // A negative volume leaves the speaker text unchanged; a sleep value that matches no
        // option, for example 120, blanks the sleep text.
        vm.onEach(DeviceSettingsState::speakerVolume, DeviceSettingsState::autoTracking, DeviceSettingsState::sleepAwakeTime) { volume, tracking, sleep ->
            volume?.takeIf { it >= 0 }?.let { binding.itemSpeaker.setRightText(it.toString()) }
            tracking?.let { binding.swMotionTrack.setCheckedImmediatelyNoEvent(it == MotionTrackInstruction.Status.ON) }
            binding.tvSleepTimes.text = sleepAdapter.items.firstOrNull { it.second == sleep }?.let { getString(it.first) } ?: ""
        }
        vm.onEach(DeviceSettingsState::isLoading) { toggleLoading(it) }

        vm.observeViewEvents {
            when (it) {
                is DeviceSettingsEvents.ToastMessageEvent -> ToastUtils.showShort(it.message)
                is DeviceSettingsEvents.UnbindSuccessEvent -> {
                    // UnbindDeviceEvent is posted so others learn of the removal before this
                    // screen closes.
                    UnbindDeviceEvent(deviceId).postEvent()
                    ToastUtils.showShort(R.string.delete_success)
                    finish()
                }
                else -> Unit
            }
        }
    }

    private fun queryOnLineState() {
        onlineQueried = true
        vm.queryOnLineState(deviceId).observeOnEach { online ->
            isOnline = online
            if (online) {
                // Both facades connect; the proxy's connect then triggers the properties query set
                // up in initView.
                vm.deviceFacadeDelegate?.connect()
                vm.withDeviceFacade { it.connect() }
            } else {
                // Offline: loading is hidden, since no query will follow.
                vm.handle(DeviceSettingsActions.HideLoading)
                showFailedToast(R.string.camera_offline)
            }
        }
    }

    /** A setting changed elsewhere: the camera's values are read again. */
    @Subscribe
    fun onEvent(event: PropertyModifyEvent) {
        lifecycleScope.launch {
            // Reuses the properties already read, taking the low-power flag from whether the sleep
            // row is shown; nothing is read before the first properties arrive.
            vm.awaitState().propertiesAsync()?.let { vm.queryAllData(it, binding.deviceSleep.isVisible) }
        }
    }
}
