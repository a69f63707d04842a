/*
 * Drives the device storage screen: each action runs in a coroutine on the IO dispatcher and
 * copies what the device reports about its SD card and recording configuration into
 * DeviceStorageState. A format pauses polling, shows loading, formats, restarts polling and posts
 * a success or failure event. Polling is a main-looper Handler that reschedules itself every three
 * seconds. validateDeviceFacadeProxy must have built the use cases before any action runs without
 * a delegate.
 */
package com.braradex.app.device.vm

import android.os.Handler
import android.os.Looper
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.domain.DeviceStorageFormatUseCase
import com.braradex.app.device.domain.DeviceStorageStateUseCase
import com.braradex.app.device.domain.RecordingConfigureCurrentUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class DeviceStorageViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceStorageState,
    val daoWrapper: DaoWrapper,
    @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher
) : BaseDeviceViewModel<DeviceStorageState, DeviceStorageActions, DeviceStorageEvents>(initialState) {

    /**
     * Set only by validateDeviceFacadeProxy; reading one earlier throws
     * UninitializedPropertyAccessException, which the format and query paths do when there is no
     * delegate.
     */
    private lateinit var storageStateUseCase: DeviceStorageStateUseCase
    private lateinit var storageFormatUseCase: DeviceStorageFormatUseCase
    private lateinit var recordingConfigureUseCase: RecordingConfigureCurrentUseCase

    override fun createDaoWrapper(): DaoWrapper = daoWrapper

    /**
     * Rebuilds all three use cases around the given proxy, replacing any built before.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        storageStateUseCase = DeviceStorageStateUseCase(deviceFacadeProxy)
        storageFormatUseCase = DeviceStorageFormatUseCase(deviceFacadeProxy)
        recordingConfigureUseCase = RecordingConfigureCurrentUseCase(deviceFacadeProxy)
    }

    override fun handle(action: DeviceStorageActions) {
        // Each action gets its own coroutine, so a query can overlap a running format.
        viewModelScope.launch(io) {
            when (action) {
                is DeviceStorageActions.QueryStateAction -> querySDStatus()
                is DeviceStorageActions.FormatAction -> {
                    // Drops any pending poll so no status query starts while formatting; polling
                    // resumes afterwards whatever the outcome.
                    loopHandler.removeCallbacksAndMessages(null)
                    setState { copy(loading = true) }
                    // Without a delegate the format goes through the proxy's use case.
                    val formatResult = deviceFacadeDelegate?.formatSDCard() ?: storageFormatUseCase()
                    LogUtils.e("格式化完成", formatResult)
                    setState { copy(loading = false ) }
                    startQuerySDStatusLoop()
                    // A result that is neither SuccessNone nor Error posts no event.
                    if (formatResult is LatteResult.SuccessNone) {
                        _viewEvents.post(DeviceStorageEvents.FormatSuccess)
                    } else if (formatResult is LatteResult.Error) {
                        _viewEvents.post(DeviceStorageEvents.FormatFailed)
                    }
                }
            }
        }
    }

    // 每次消息到达时查询一次，并安排下一次轮询
    private val loopHandler = Handler(Looper.getMainLooper()) {
        querySDStatusLoop()
        // Rescheduling from inside the callback repeats the poll every 3000 ms; the query is
        // launched, not awaited, so slow answers do not stretch the interval.
        startQuerySDStatusLoop()
        true
    }

    /**
     * 开始循环轮询SD卡状态
     */
    private fun startQuerySDStatusLoop() {
        // Clearing first keeps at most one pending message, so two quick calls still give one poll
        // 3000 ms later rather than two loops.
        loopHandler.removeCallbacksAndMessages(null)
        loopHandler.sendEmptyMessageDelayed(0, 3000)
    }

    private fun querySDStatusLoop() {
        viewModelScope.launch(io) {
            LogUtils.e("====== querySDStatusLoop ======")
            querySDStatus()
        }
    }

    /**
     * 查询SD卡状态和录像配置
     */
    private suspend fun querySDStatus(isLoop: Boolean = false) {
        // Through the delegate (which also keeps the values in the attribute values) when there is
        // one, else through the proxy's use cases; the state shows what the device answered.
        val delegate = deviceFacadeDelegate
        // The two queries run one after the other, and each result is applied on its own, so a
        // failed SD query still lets the recording configuration update.
        val sd = if (delegate != null) delegate.querySDCardState() else storageStateUseCase()
        val recording = if (delegate != null) delegate.queryRecordingConfig() else recordingConfigureUseCase()
        // On failure the previous sdState, free and total stay in the state.
        sd.getSuccessOrNull()?.let { setState { copy(sdState = it.state, free = it.free, total = it.total) } }
        recording.getSuccessOrNull()?.let { setState { copy(recordingConfigure = Success(it)) } }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the main-looper Handler would keep posting polls after the view model is
        // gone.
        loopHandler.removeCallbacksAndMessages(null)
    }

    /**通过assisted注入创建VM的工厂*/
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceStorageViewModel, DeviceStorageState> {
        override fun create(state: DeviceStorageState): DeviceStorageViewModel
    }

    /**结合Hilt统一创建DeviceStorageViewModel*/
    companion object :
        MavericksViewModelFactory<DeviceStorageViewModel, DeviceStorageState> by HiltMavericksViewModelFactory(
            DeviceStorageViewModel::class.java
        )
}
