/*
 * Sends alarm actions to the device facade delegate and shows the results through Mavericks state
 * and one-shot events. Each action runs in its own coroutine on viewModelScope. An update sets
 * loading when its flow starts, clears it on each result, and posts a toast when the result is an
 * error. The use cases are built when validateDeviceFacadeProxy supplies a proxy.
 */
package com.braradex.app.device.vm

import android.content.Context

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.R
import com.braradex.app.device.domain.AlarmInsCurrentUseCase
import com.braradex.app.device.domain.AlarmInsUpdateUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AlarmInsViewModel @AssistedInject constructor(
    @Assisted
    initialState: AlarmInsState,
    val daoWrapper: DaoWrapper,
    private val context: Context,
) : BaseDeviceViewModel<AlarmInsState, AlarmInsActions, AlarmInsEvents>(initialState) {

    /**
     * These are lateinit, so reading them before validateDeviceFacadeProxy runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alarmInsCurrentUseCase: AlarmInsCurrentUseCase
    private lateinit var alarmInsUpdateUseCase: AlarmInsUpdateUseCase

    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        alarmInsCurrentUseCase = AlarmInsCurrentUseCase(deviceFacadeProxy)
        alarmInsUpdateUseCase = AlarmInsUpdateUseCase(deviceFacadeProxy)
    }

    override fun createDaoWrapper(): DaoWrapper {
        return daoWrapper
    }

    /**
     * Each action is launched separately, so a second update does not wait for the first, and both
     * flows can run at the same time.
     */
    override fun handle(action: AlarmInsActions) {
        viewModelScope.launch {
            when (action) {
                AlarmInsActions.QueryAction -> queryAlarm()
                is AlarmInsActions.UpdateAction -> updateAlarm(action.on)
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AlarmInsViewModel, AlarmInsState> {
        override fun create(initialState: AlarmInsState): AlarmInsViewModel
    }

    /**
     * This companion factory lets Mavericks create the view model through Hilt, using the assisted
     * Factory to supply the initial state.
     */
    companion object : MavericksViewModelFactory<AlarmInsViewModel, AlarmInsState> by HiltMavericksViewModelFactory(
        AlarmInsViewModel::class.java
    )

    private suspend fun updateAlarm(alarmOn: Boolean) {
        /**
         * If the delegate is null, the safe calls skip everything, so loading stays unchanged and
         * no event is posted.
         */
        deviceFacadeDelegate?.updateAlarmBuzzerStatus(alarmOn)
            ?.onStart {
                setState { copy(loading = true) }
            }
            ?.collectLatest { result ->
                setState { copy(loading = false) }
                // Loading is cleared for every result, whether it succeeded or failed. Only a
                // LatteResult.Error produces the control-failed toast.
                if (result is LatteResult.Error) {
                    val tips = context.getString(R.string.control_failed)
                    _viewEvents.post(AlarmInsEvents.ToastMessage(tips))
                }
            }
    }

    private suspend fun queryAlarm() {
        deviceFacadeDelegate?.queryAlarmBuzzerStatus()
    }
}
