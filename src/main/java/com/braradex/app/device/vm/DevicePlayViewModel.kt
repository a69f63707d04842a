/*
 * Drives the live-view screen's state through one handle entry point, where actions turn the
 * screen, show or auto-hide the control bar, change the play model and load device data. The four
 * use cases are built from the device facade proxy in validateDeviceFacadeProxy, so queryBattery,
 * querySignalLevel and querySDState need a QueryInfo action to have run first. One hideJob holds
 * the pending auto-hide timer shared by handle, hideController, cancelControllerHide and
 * toggleController, and each cancels it before acting. Device rows are exposed as StateFlows over
 * the DAO flows, and the online check is a one-shot cold flow that writes both the row and the
 * state.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.domain.DeviceBatteryCurrentUseCase
import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase
import com.braradex.app.device.domain.DeviceQueryPropertiesUseCase
import com.braradex.app.device.domain.DeviceStorageStateUseCase
import com.braradex.app.device.domain.SignalLevelCurrentUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The live view's own state: the control bar that hides itself, the play model and orientation,
 * and the device's battery, signal and SD card; the database rows of the device for the screen
 * and its fragments.
 */
class DevicePlayViewModel @AssistedInject constructor(
    @Assisted initialState: DevicePlayState,
    val deviceFacadeManager: DeviceGlobalManager,
    private val deviceOnlineStatusUseCase: DeviceOnceOnlineStatusUseCase,
    @Dispatcher(LatteDispatchers.IO) val io: CoroutineDispatcher,
    val daoWrapper: DaoWrapper
) : BaseDeviceViewModel<DevicePlayState, DevicePlayActions, DevicePlayEvents>(initialState) {

    /**
     * Hilt builds the view model with the Mavericks initial state passed in at creation; every
     * other constructor argument comes from injection.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DevicePlayViewModel, DevicePlayState> {
        override fun create(state: DevicePlayState): DevicePlayViewModel
    }

    /**
     * Mavericks finds its factory on the companion, and delegating to
     * HiltMavericksViewModelFactory routes creation through the assisted Factory above.
     */
    companion object : MavericksViewModelFactory<DevicePlayViewModel, DevicePlayState>
    by HiltMavericksViewModelFactory(DevicePlayViewModel::class.java)

    /** Made from the proxy in validateDeviceFacadeProxy; QueryInfo sets the proxy first. */
    internal lateinit var queryPropertiesUseCase: DeviceQueryPropertiesUseCase
    /**
     * All three are lateinit, so reading one before validateDeviceFacadeProxy has run throws
     * UninitializedPropertyAccessException; queryBattery, querySignalLevel and querySDState rely
     * on that order.
     */
    private lateinit var batteryCurrentUseCase: DeviceBatteryCurrentUseCase
    private lateinit var signalLevelCurrentUseCase: SignalLevelCurrentUseCase
    private lateinit var storageStateUseCase: DeviceStorageStateUseCase

    /**
     * Only one auto-hide timer may be pending; replacing it without cancelling would leave an
     * older timer able to hide the bar early.
     */
    private var hideJob: Job? = null

    override fun createDaoWrapper(): DaoWrapper = daoWrapper

    /**
     * Each call replaces all four use cases with new ones bound to the given proxy, so later
     * queries only reach the latest proxy.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        queryPropertiesUseCase = DeviceQueryPropertiesUseCase(deviceFacadeProxy)
        batteryCurrentUseCase = DeviceBatteryCurrentUseCase(deviceFacadeProxy)
        signalLevelCurrentUseCase = SignalLevelCurrentUseCase(deviceFacadeProxy)
        storageStateUseCase = DeviceStorageStateUseCase(deviceFacadeProxy)
    }

    override fun handle(action: DevicePlayActions) {
        when (action) {
            is DevicePlayActions.SwitchScreenAction -> setState(ToggleLandscapeState)
            is DevicePlayActions.ToggleShowControlBar -> {
                // The earlier timer is cancelled whichever way the bar goes, so a show quickly
                // followed by a hide leaves no stale timer behind.
                hideJob?.cancel()
                setState(ControlBarVisibilityUpdate(action.willShow))
                // Only a show schedules the automatic hide; with willShow false the visibility is
                // set and no timer is started.
                if (action.willShow) {
                    hideJob = viewModelScope.launch {
                        // Seconds become milliseconds as a Long, so displaySecond 5 waits 5000 ms;
                        // a cancel during the delay skips the setState below.
                        delay(action.displaySecond * 1000L)
                        setState(ControlHideSetState)
                    }
                }
            }
            is DevicePlayActions.QueryInfo -> {
                // Order matters: the proxy for this deviceId is set up before withDeviceFacade
                // reads it.
                initialDeviceFacadeProxy(action.deviceId)
                // Loading runs on the injected IO dispatcher inside viewModelScope, so it stops
                // when the view model is cleared.
                withDeviceFacade { proxy -> viewModelScope.launch(io) { loadDeviceData(proxy) } }
            }
            is DevicePlayActions.ChangePlayModel -> withState(UpdatePlayModelHandler(action, this))
        }
    }

    /** Hides the controller after [DevicePlayActions.AUTO_HIDE_TIME] seconds. */
    fun hideController() {
        hideJob?.cancel()
        // Restarting instead of adding a timer pushes the hide back: with a 5 second hide time,
        // calls at 0 s and 2 s hide the controller at 7 s.
        hideJob = viewModelScope.launch {
            delay(DevicePlayActions.AUTO_HIDE_TIME * 1000L)
            setState(HideControllerDelayedState)
        }
    }

    /** Shows the controller and keeps it shown until the next hide. */
    fun cancelControllerHide() {
        // Cancelling keeps a pending timer from hiding the bar that is being pinned open here.
        hideJob?.cancel()
        setState(ShowControlBarState)
    }

    /** A shown controller goes at once; a hidden one shows and hides again after the delay. */
    fun toggleController() = withState { state ->
        if (state.isControllerVisible) {
            // Dropping the timer stops a delayed hide from firing later against a controller that
            // may have been shown again.
            hideJob?.cancel()
            setState(HideControllerState)
        } else {
            setState(ShowControllerState)
            // Every show schedules the delayed hide, so a tap that reveals the controller leaves
            // it up for AUTO_HIDE_TIME seconds only.
            hideController()
        }
    }

    /** setState for the reducers split out of this class (UpdatePlayModelHandler). */
    internal fun updateState(reducer: DevicePlayState.() -> DevicePlayState) = setState(reducer)

    fun sendScreenRecordState(isRecording: Boolean) {
        _viewEvents.post(DevicePlayEvents.ScreenRecordEvent(isRecording))
    }

    internal suspend fun queryBattery() {
        val result = batteryCurrentUseCase()
        // Only a Success changes state; an error or any other result keeps the last battery value.
        if (result is LatteResult.Success) setState(BatteryStateUpdate(result))
    }

    internal suspend fun querySignalLevel() {
        val result = signalLevelCurrentUseCase()
        // As with the battery, a non-success result leaves the last signal level in place.
        if (result is LatteResult.Success) setState(SignalLevelUpdate(result))
    }

    internal suspend fun querySDState() {
        val result = storageStateUseCase()
        // A non-success result leaves the last SD card state in place.
        if (result is LatteResult.Success) setState(SdCardStateUpdate(result))
    }

    /**
     * Each call builds a new StateFlow in viewModelScope that starts as Loading;
     * WhileSubscribed(5_000) keeps the DAO query running for 5 seconds after the last collector
     * leaves, so a quick resubscribe such as a rotation reuses it.
     */
    fun getDevice(deviceId: String): StateFlow<DeviceState> =
        DeviceSuccessMapFlow(DeviceNotNullFilter(daoWrapper.deviceDao.getDeviceFlow(deviceId)))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DeviceState.Loading)

    /**
     * Shared the same way as getDevice, starting as LatteResult.Loading until a row passes the
     * filter.
     */
    fun getDeviceAttr(deviceId: String): StateFlow<LatteResult<DeviceAttributeEntity>> =
        DeviceAttributeSuccessMapFlow(DeviceAttributeNotNullFilter(daoWrapper.deviceAttributeDao.getAttributeFlow(deviceId)))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LatteResult.Loading)

    /**
     * Shared the same way as getDevice, starting as LatteResult.Loading until a value row passes
     * the filter.
     */
    fun getDeviceAttrValue(deviceId: String): StateFlow<LatteResult<DeviceAttributeValueEntity>> =
        DeviceAttributeValueSuccessMapFlow(DeviceAttributeValueNotNullFilter(daoWrapper.deviceAttrValueDao.getAttrValueFlow(deviceId)))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LatteResult.Loading)

    /** One answer from the cloud, kept in the device row and in the state; a failure counts as offline. */
    fun queryOnLineState(deviceId: String): Flow<Boolean> = flow {
        // The flow is cold: nothing is asked until it is collected, and each collection queries
        // the cloud again.
        val result = deviceOnlineStatusUseCase.invoke(deviceId)
        val online = result.getSuccessOrNull()?.isOnline == true
        // The row is written before the state and the emit, so database observers such as
        // getDevice see the value the collector gets; flowOn(io) moves this write off the
        // collector's dispatcher.
        daoWrapper.deviceDao.updateOnLineState(deviceId, online)
        setState { copy(isOnline = online) }
        emit(online)
    }.catch(OnLineStateFallback()).flowOn(io)

    override fun onCleared() {
        super.onCleared()
        hideJob?.cancel()
    }
}
