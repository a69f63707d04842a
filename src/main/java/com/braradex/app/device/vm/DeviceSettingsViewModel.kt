/*
 * Runs the device settings screen. Screen actions arrive in handle, which starts coroutines that
 * call device use cases, write the results into DeviceSettingsState through setState, and post
 * one-off DeviceSettingsEvents for toasts and for reboot and unbind outcomes. The LED, volume,
 * battery, sleep, property and reboot use cases are built from the DeviceFacadeProxy in
 * validateDeviceFacadeProxy, so that override must run before any action that uses them; the info,
 * unbind and online-status use cases are injected instead. A reboot starts a countdown job that
 * ends in a failure event unless RebootSuccessAction cancels it first. Several operations share
 * the isLoading flag, setting it before their call and clearing it on success or error.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.DeviceBatteryCurrentUseCase
import com.braradex.app.device.domain.DeviceInfoQueryUseCase
import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase
import com.braradex.app.device.domain.DeviceQueryPropertiesUseCase
import com.braradex.app.device.domain.DeviceUnbindUseCase
import com.braradex.app.device.domain.LedCurrentUseCase
import com.braradex.app.device.domain.LedUpdateUseCase
import com.braradex.app.device.domain.RebootUseCase
import com.braradex.app.device.domain.SleepInstructionCurrentUseCase
import com.braradex.app.device.domain.SleepInstructionUpdateUseCase
import com.braradex.app.device.domain.SpeakerCurrentVolumeUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.app.device.utils.AbiProperties
import com.braradex.app.device.utils.isAbilitiesSupport
import com.braradex.app.device.utils.isSupportHumanBody
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.utils.countdown
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceOnlineStatus
import com.brirolin.core.sharing.DeviceSharing
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Mavericks supplies initialState through the assisted factory, and Hilt injects the other
 * constructor arguments.
 */
class DeviceSettingsViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceSettingsState,
    private val queryInfoUseCase: DeviceInfoQueryUseCase,
    private val unbindUseCase: DeviceUnbindUseCase,
    private val deviceOnlineStatusUseCase: DeviceOnceOnlineStatusUseCase,
    @Dispatcher(LatteDispatchers.IO) private val IO: CoroutineDispatcher,
    val deviceFacadeManager: DeviceGlobalManager,
    val daoWrapper: DaoWrapper,
    internal val context: Context
) :
    BaseDeviceViewModel<DeviceSettingsState, DeviceSettingsActions, DeviceSettingsEvents>(
        initialState
    ) {

    /**
     * Holds at most one reboot countdown: it is cancelled before a new one starts, when
     * RebootSuccessAction arrives and in onCleared.
     */
    private var rebootJob: Job? = null

    /**
     * The companion's HiltMavericksViewModelFactory builds instances through this interface,
     * passing the state Mavericks created.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceSettingsViewModel, DeviceSettingsState> {
        override fun create(state: DeviceSettingsState): DeviceSettingsViewModel
    }

    /**
     * The lateinit use cases below are assigned only in validateDeviceFacadeProxy, so reading one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var rebootUseCase: RebootUseCase

    private lateinit var ledUpdateUseCase: LedUpdateUseCase
    private lateinit var ledCurrentUseCase: LedCurrentUseCase
    private lateinit var speakerCurrentVolumeUseCase: SpeakerCurrentVolumeUseCase
    private lateinit var batteryCurrentUseCase: DeviceBatteryCurrentUseCase
    private lateinit var sleepInstructionUpdateUseCase: SleepInstructionUpdateUseCase
    private lateinit var sleepInstructionCurrentUseCase: SleepInstructionCurrentUseCase
    private lateinit var queryPropertiesUseCase: DeviceQueryPropertiesUseCase

    override fun createDaoWrapper() = daoWrapper

    /**
     * Rebuilds all eight proxy-bound use cases around the same proxy, so every later call goes to
     * the device behind that proxy.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        ledCurrentUseCase = LedCurrentUseCase(deviceFacadeProxy)
        ledUpdateUseCase = LedUpdateUseCase(deviceFacadeProxy)
        queryPropertiesUseCase = DeviceQueryPropertiesUseCase(deviceFacadeProxy)
        speakerCurrentVolumeUseCase = SpeakerCurrentVolumeUseCase(deviceFacadeProxy)
        rebootUseCase = RebootUseCase(deviceFacadeProxy)
        batteryCurrentUseCase = DeviceBatteryCurrentUseCase(deviceFacadeProxy)
        sleepInstructionCurrentUseCase = SleepInstructionCurrentUseCase(deviceFacadeProxy)
        sleepInstructionUpdateUseCase = SleepInstructionUpdateUseCase(deviceFacadeProxy)
    }


    /**
     * Action types not listed fall into the empty else branch and are ignored.
     */
    override fun handle(action: DeviceSettingsActions) {
        when (action) {
            is DeviceSettingsActions.PropertiesQueryAction -> queryProperties()
            is DeviceSettingsActions.InfoQueryAction -> queryInfo(action.deviceId)
            is DeviceSettingsActions.QueryDataAction -> viewModelScope.launch {
                // The values the settings screen shows, kept in the device's stored data.
                deviceFacadeDelegate?.run {
                    // These queries run one after another on the delegate; if there is no
                    // delegate, run is skipped and nothing is queried.
                    queryTurnVol()
                    queryHumanBodyStatus()
                    queryAutoTracking()
                    queryAlarmBuzzerStatus()
                    queryMicState()
                    queryMicSens()
                }
            }
            is DeviceSettingsActions.BatteryQueryAction -> queryBattery()
            is DeviceSettingsActions.RebootAction -> reboot()
            is DeviceSettingsActions.UnbindAction -> unbind(action.deviceId)
            is DeviceSettingsActions.LedUpdateAction -> ledUpdate(action)
            is DeviceSettingsActions.RebootSuccessAction -> {
                // Cancelling first stops the countdown from later posting RebootFailedEvent for a
                // reboot that has already succeeded.
                rebootJob?.cancel()
                setState { copy(isRebooting = false) }
                _viewEvents.post(DeviceSettingsEvents.RebootSuccessEvent)
            }

            is DeviceSettingsActions.QuitSharedAction -> quitShare(action)
            is DeviceSettingsActions.HideLoading -> setState { copy(isRebooting = false) }
            else -> {}
        }
    }


    /**
     * isRebooting is set before the device call; an Error posts a toast but leaves isRebooting
     * true until HideLoading or RebootSuccessAction clears it.
     */
    private fun reboot(): Unit {
        viewModelScope.launch {
            setState { copy(isRebooting = true) }
            when (val result = rebootUseCase.invoke()) {
                is LatteResult.SuccessNone -> {
                    startRebootTimeDown()
                    setState { copy(isRebooting = true) }
                }
                is LatteResult.Error -> _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(result.message))
                else -> Unit
            }
        }
    }

    /**
     * 重启倒计时，倒计时结束仍未收到重启成功则视为重启失败
     */
    private fun startRebootTimeDown() {
        rebootJob?.cancel()
        // Counts with a 1000 step, starting one step below REBOOT_TIME_OUT.
        rebootJob = countdown(REBOOT_TIME_OUT - 1000, 1000) {
            // Integer division gives whole seconds: 45500 becomes 45, and any value under 1000
            // becomes 0.
            val remaining = (it / 1000).toInt()
            // Reaching 0 seconds means no RebootSuccessAction arrived in time, so rebooting ends
            // and the failure event is posted instead of a count.
            if (remaining == 0) {
                setState { copy(isRebooting = false) }
                _viewEvents.post(DeviceSettingsEvents.RebootFailedEvent)
                return@countdown
            }
            val progress = (REBOOT_TIME_OUT - it) % 3000
            setState { copy(rebootTimeCount = remaining) }
        }
    }

    /**
     * 查询设置页所需的设备数据
     */
    fun queryAllData(
        properties: BasicInstruction.DeviceProperties,
        isLowerBattery: Boolean = false,
    ): Unit {
        // Runs on the IO dispatcher because every use case below is awaited in sequence.
        viewModelScope.launch(IO) {
            // Clears the previous values first, so an earlier query's results are not shown while
            // these calls run.
            setState {
                copy(
                    autoTracking = null, //主动跟踪
                    speakerVolume = -1,// 音量
                    battery = 0,//当前电量
                    led = false,//指示灯
                    sleepAwakeTime = 0,// 休眠唤醒时长
                )
            }
            // Stays -1 when the device lacks the speaker ability or the query fails.
            var speakerVolume: Int = -1
            if (properties.isAbilitiesSupport(AbiProperties.SPEAKER)) {
                speakerVolume = speakerCurrentVolumeUseCase().getSuccessOrNull() ?: -1
            }
            var battery = 0
            // Battery stays 0 unless the device reports BATTERY_CAM support and the query
            // succeeds.
            if (properties.isAbilitiesSupport(AbiProperties.BATTERY_CAM)) {
                battery = batteryCurrentUseCase().getSuccessOrNull()?.level ?: 0
            }
            // The LED is queried with no ability check, and a failed query shows it as off.
            val led = ledCurrentUseCase().getSuccessOrNull() ?: false
            var autoTracking: MotionTrackInstruction.Status? = null
            if (properties.isSupportHumanBody()) {
                // With no delegate, or a failed request, autoTracking stays null.
                autoTracking = deviceFacadeDelegate?.let { tgRequest(CheckTrackResult(it.deviceFacade)) }
                    ?.getSuccessOrNull()
            }
            var sleepDuration = 0
            // The sleep wake duration is only read for low-battery devices; other devices keep 0.
            if (isLowerBattery) {
                val levelCurrent = sleepInstructionCurrentUseCase()
                sleepDuration = levelCurrent.getSuccessOrNull() ?: 0
            }
            LogUtils.e("低功耗设备的休眠唤醒时长", sleepDuration)
            // Writes every value in one copy, so the screen gets the full result at once rather
            // than field by field.
            setState {
                copy(
                    autoTracking = autoTracking,
                    speakerVolume = speakerVolume,
                    battery = battery,
                    led = led,
                    sleepAwakeTime = sleepDuration
                )
            }
        }
    }

    /**功能列表信息*/
    fun queryProperties(): Unit {
        // isLoading is cleared only on Success or Error; on Success the properties are wrapped in
        // a Mavericks Success for propertiesAsync.
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val result = queryPropertiesUseCase()
            if (result is LatteResult.Success) {
                setState { copy(propertiesAsync = Success(result.data), isLoading = false) }
            } else if (result is LatteResult.Error) {
                setState { copy(isLoading = false) }
                _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(result.exception?.message ?: ""))
            }
        }
    }


    fun queryInfo(deviceId: String): Unit {
        // isLoading is set at once, before the coroutine starts; an Error clears it with no toast.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            val result = queryInfoUseCase(deviceId)
            if (result is LatteResult.Success) {
                setState { copy(queryInfoAsync = Success(result.data), isLoading = false) }
            } else if (result is LatteResult.Error) {
                setState { copy(isLoading = false) }
            }
        }
    }


    private fun queryBattery(): Unit {
        viewModelScope.launch {
            val result = speakerCurrentVolumeUseCase()
            if (result is LatteResult.Success) {
                setState { copy(speakerVolume = result.data, isLoading = false) }
            }
        }
    }

    /**解绑*/
    private fun unbind(deviceId: String): Unit {
        // Each outcome clears isLoading; only SuccessNone sets unboundSuccess true and posts
        // UnbindSuccessEvent, and an Error also shows its message.
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val result = unbindUseCase(deviceId)
            when (result) {
                is LatteResult.SuccessNone -> {
                    setState { copy(isLoading = false, unboundSuccess = true) }
                    _viewEvents.post(DeviceSettingsEvents.UnbindSuccessEvent)
                }
                is LatteResult.Error -> {
                    setState { copy(isLoading = false, unboundSuccess = false) }
                    _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(result.message))
                }
                else -> {
                    setState { copy(isLoading = false, unboundSuccess = false) }
                }
            }
        }
    }

    /**退出分享*/
    private fun quitShare(action: DeviceSettingsActions.QuitSharedAction) {
        // Leaving a share ends with the same unboundSuccess flag and UnbindSuccessEvent as
        // unbinding, so the screen treats both outcomes alike.
        setState { copy(isLoading = true) }
        DeviceSharing.quit(action.deviceId) { ret ->
            setState { copy(isLoading = false, unboundSuccess = ret.success) }
            if (ret.success) {
                _viewEvents.post(DeviceSettingsEvents.UnbindSuccessEvent)
            } else {
                _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(ret.message))
            }
        }
    }


    /**设备开关灯*/
    private fun ledUpdate(action: DeviceSettingsActions.LedUpdateAction) {
        // led is only written once the call returns. On failure it is set to the opposite of the
        // request, so a failed switch-on with on = true leaves led false.
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            when (val result = ledUpdateUseCase(action.on)) {
                is LatteResult.SuccessNone -> setState { copy(isLoading = false, led = action.on) }
                is LatteResult.Error -> {
                    setState { copy(isLoading = false, led = !action.on) };_viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(result.message))
                }
                else -> {
                    setState { copy(led = !action.on) }
                    setState { copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * A cold flow: the status query runs on IO only when collected, and it emits a single Boolean.
     */
    fun queryOnLineState(deviceId: String) = flow<Boolean> {
        val result = deviceOnlineStatusUseCase(deviceId)
        // A result that is not a success, or a null status, counts as offline.
        val isOnline =
            result.getSuccessOrNull()?.isOnline ?: false
        emit(isOnline)
    }.catch {
        LogUtils.e("query device online status failed", it.message)
        emit(false)
    }.flowOn(IO)

    /**低功耗设备的休眠唤醒时长*/
    fun updateSleepAwakeTime(time: Int): Unit {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            when (val result = sleepInstructionUpdateUseCase(time)) {
                is LatteResult.SuccessNone -> {
                    setState { copy(sleepAwakeTime = time, isLoading = false) }
                }
                is LatteResult.Success -> {
                    setState { copy(sleepAwakeTime = time, isLoading = false) }
                }
                is LatteResult.Error -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(result.message))
                }
                else -> Unit
            }
        }
    }

    fun updateMotionTrackInstruction(isChecked: Boolean) {
        viewModelScope.launch {
            // Without a live connection it shows the connecting message, starts a connection and
            // returns, so the caller must ask again once connected.
            if (deviceFacadeDelegate == null || deviceFacadeDelegate?.isConnected() == false) {
                _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(context.getString(R.string.device_connecting), -10))
                deviceFacadeDelegate?.connect()
                return@launch
            }
            // The non-null assertion relies on the check above, made in the same coroutine just
            // before.
            deviceFacadeDelegate!!.updateAutoTracking(!isChecked)
                .collect {
                    when (it) {
                        is LatteResult.Loading -> setState { copy(isLoading = true) }
                        is LatteResult.Success -> {
                            setState { copy(autoTracking = it.data) }
                            setState { copy(isLoading = false) }
                        }
                        is LatteResult.Error -> {
                            setState { copy(isLoading = false) }
                            _viewEvents.post(DeviceSettingsEvents.ToastMessageEvent(it.message))
                        }
                        else -> setState { copy(isLoading = false) }
                    }
                }
        }
    }


    /**
     * Cancelling here keeps a running countdown from posting state or RebootFailedEvent after the
     * view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        rebootJob?.cancel()
    }

    /**
     * Lets Mavericks create this view model through Hilt by way of the assisted Factory interface.
     */
    companion object : MavericksViewModelFactory<DeviceSettingsViewModel, DeviceSettingsState> by HiltMavericksViewModelFactory(
        DeviceSettingsViewModel::class.java
    ) {
        /**
         * Total reboot wait, in the countdown's units; startRebootTimeDown divides these by 1000
         * to get whole seconds.
         */
        private const val REBOOT_TIME_OUT: Long = 90000
    }

}
