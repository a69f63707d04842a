/*
 * Backs the device info and settings screens with Mavericks state and one-shot events. Actions
 * from the screen pass through withDeviceFacade into internal methods such as queryHz, updateHz
 * and updateName. The power frequency use cases are built only when validateDeviceFacadeProxy
 * receives a proxy, so those methods need it to have run first. Each request sets a loading state,
 * then a success or failure state, and errors also post a toast text. A name change goes to the
 * cloud first, then to the local database and an app-wide event, and the time zone list is loaded
 * and formatted on the IO dispatcher.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LanguageUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.DeviceInfoQueryUseCase
import com.braradex.app.device.domain.DeviceRenameUseCase
import com.braradex.app.device.domain.PowerFrequencyCurrentUseCase
import com.braradex.app.device.domain.PowerFrequencyUpdateUseCase
import com.braradex.app.device.domain.model.TimezoneInfo
import com.braradex.app.device.event.UpdateDeviceName
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.utils.languageEx
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.brirolin.core.device.manage.DeviceTimezone
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Device info, rename, anti-flicker (power frequency), the "more" page (device switch, time zone)
 * and the time zone list.
 */
class DeviceInfoViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceInfoState,
    val deviceFacadeManager: DeviceGlobalManager,
    private val queryInfoUseCase: DeviceInfoQueryUseCase,
    private val renameUseCase: DeviceRenameUseCase,
    @Dispatcher(LatteDispatchers.IO) val io: CoroutineDispatcher,
    private val context: Context,
    val daoWrapper: DaoWrapper,
) : BaseDeviceViewModel<DeviceInfoState, DeviceInfoActions, DeviceInfoEvents>(initialState) {

    private lateinit var powerFrequencyCurrentUseCase: PowerFrequencyCurrentUseCase
    private lateinit var powerFrequencyUpdateUseCase: PowerFrequencyUpdateUseCase

    override fun createDaoWrapper(): DaoWrapper = daoWrapper

    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        // Rebuilt on each call, so the use cases always work on the latest proxy.
        powerFrequencyCurrentUseCase = PowerFrequencyCurrentUseCase(deviceFacadeProxy)
        powerFrequencyUpdateUseCase = PowerFrequencyUpdateUseCase(deviceFacadeProxy)
    }

    override fun handle(action: DeviceInfoActions) {
        withDeviceFacade(ActionDispatch(action, this))
    }

    internal fun queryHz() {
        viewModelScope.launch {
            setState(HzLoading)
            val result = powerFrequencyCurrentUseCase()
            // Results other than Success and Error, such as loading, only end the loading state.
            when (result) {
                is LatteResult.Success -> setState(HzSuccess(result))
                is LatteResult.Error -> {
                    setState(HzStopLoading)
                    toast(result)
                }
                else -> setState(HzStopLoading)
            }
        }
    }

    internal fun updateHz(action: DeviceInfoActions.UpdateHzAction) {
        viewModelScope.launch {
            setState(HzUpdating)
            val result = powerFrequencyUpdateUseCase(action.hz)
            when {
                // Success is read through isSuccess, and the applied value comes from the action,
                // not from the result.
                result.isSuccess -> setState(HzUpdated(action))
                result is LatteResult.Error -> {
                    setState(HzUpdateFailed)
                    toast(result)
                }
                else -> setState(HzUpdateDone)
            }
        }
    }

    internal fun updateName(action: DeviceInfoActions.UpdateNameAction) {
        viewModelScope.launch {
            setState(NameUpdating)
            val result = renameUseCase.invoke(action.deviceId, action.name)
            // On a failed rename nothing is written locally and no event is posted.
            if (result is LatteResult.Error) {
                setState(NameUpdateFailed)
                toast(result)
                return@launch
            }
            // The local name is updated only after the cloud has accepted it. The app-wide
            // UpdateDeviceName event then tells other screens, and the view event tells this one.
            daoWrapper.deviceDao.updateName(action.deviceId, action.name)
            setState(NameUpdateDone)
            UpdateDeviceName(action.deviceId, action.name).postEvent()
            _viewEvents.post(DeviceInfoEvents.UpdateNameSuccess)
        }
    }

    /** The device as stored, following its changes. */
    fun getDevice(deviceId: String): Flow<LatteResult<DeviceEntity>> =
        daoWrapper.deviceDao.getDeviceFlow(deviceId).filterNotNull().map { LatteResult.Success(it) }

    /** The running firmware and the one the device may upgrade to. */
    fun queryFirmwareVersion(deviceId: String) {
        viewModelScope.launch {
            setState(FirmwareVersionLoading)
            // An Error is kept as Fail with its code and message; any other non-success result
            // leaves the firmware state at loading.
            when (val result = suspendCancellableCoroutine(FirmwareVersionQuery(deviceId))) {
                is LatteResult.Success -> setState(FirmwareVersionSuccess(result.data))
                is LatteResult.Error -> setState { copy(firmwareVersion = Fail(LatteException(result.code, result.message))) }
                else -> Unit
            }
        }
    }

    /** Whether the camera is switched on, and its time zone. */
    fun queryMoreSetting(deviceId: String) {
        // Without a delegate nothing is queried and the state is not touched.
        val delegate = deviceFacadeDelegate ?: return
        viewModelScope.launch {
            setState(MoreSettingLoading)
            // The two queries run one after the other and are independent: a failed one leaves its
            // field as it was, and MoreSettingLoaded is set either way.
            delegate.queryDeviceSwitch().getSuccessOrNull()?.let { setState { copy(deviceSwitch = Success(it)) } }
            delegate.queryTimeZone().getSuccessOrNull()?.let { zone ->
                val state = TimezoneState(findCityByTimezone(zone), DeviceTimezone(zone))
                setState { copy(deviceTimeZone = Success(state)) }
            }
            setState(MoreSettingLoaded)
        }
    }

    /**
     * Null when there is no delegate; the loading state is set only when the caller collects, and
     * every emission ends it.
     */
    fun updateDeviceSwitch(isOpen: Boolean): Flow<LatteResult<*>>? =
        deviceFacadeDelegate?.updateDeviceSwitch(isOpen)
            ?.onStart { setState(MoreSettingLoading) }
            ?.onEach {
                setState(MoreSettingLoaded)
                if (it is LatteResult.Error) toast(it)
            }

    /** The list entry's name of a time zone ("zone,offset"); the zone itself when none matches. */
    suspend fun findCityByTimezone(timeZone: String): String = withContext(io) {
        // Picks the name form used for a Chinese app language.
        val zh = LanguageUtils.getAppContextLanguage().languageEx() == "zh"
        // Example: an unlisted "Area/City,+08:00" gives "Area/City".
        TimezoneInfoLoader().firstOrNull { it.timeZone == timeZone }?.getZoneName(zh)
            ?: timeZone.substringBefore(",")
    }

    /** The time zones whose country or city holds [filter], with each zone's current date and time. */
    fun queryTimezoneList(filter: String = "") {
        viewModelScope.launch(io) {
            setState(TimezoneListLoading)
            try {
                // One Date is used for every row, so all times show the same instant.
                val now = Date()
                val list = TimezoneInfoLoader().filter { it.matches(filter) }.onEach { info ->
                    val zone = DeviceTimezone(info.timeZone).format() ?: return@onEach
                    // A formatter is made for each row because each needs that row's zone;
                    // Locale.US keeps the digits ASCII.
                    info.time = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = zone }.format(now)
                    info.date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = zone }.format(now)
                }
                setState(TimezoneListLoaded(list.toMutableList()))
            } catch (e: Exception) {
                // Any exception while loading or formatting ends in the failed state instead of
                // ending the coroutine.
                setState(TimezoneListFailed(e))
            }
        }
    }

    /**
     * A blank filter matches everything; otherwise the trimmed filter is searched
     * case-insensitively in the five names, so " par " matches a city containing "Par".
     */
    private fun TimezoneInfo.matches(filter: String): Boolean = filter.isBlank() ||
        listOf(city, cityEn, country, countryEn, timeZone).any { it.contains(filter.trim(), ignoreCase = true) }

    private fun toast(error: LatteResult.Error) {
        // An empty error message falls back to the generic set_failed text.
        _viewEvents.post(DeviceInfoEvents.ToastMessageEvent(error.message.ifEmpty { context.getString(R.string.set_failed) }))
    }

    /**
     * Hilt builds the view model through this factory, with the state that Mavericks passes in.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceInfoViewModel, DeviceInfoState> {
        override fun create(state: DeviceInfoState): DeviceInfoViewModel
    }

    /**
     * Lets Mavericks create the view model through the Hilt factory above.
     */
    companion object :
        MavericksViewModelFactory<DeviceInfoViewModel, DeviceInfoState> by HiltMavericksViewModelFactory(
            DeviceInfoViewModel::class.java
        )
}
