/*
 * A view model that reads and changes a device's recording mode and quality and its sleep awake
 * time. Hilt supplies the DaoWrapper, and Mavericks supplies the initial state. The use cases are
 * built from a DeviceFacadeProxy in validateDeviceFacadeProxy, and handle sends each action to its
 * own coroutine in viewModelScope. Each update sets inActionState, calls its use case, and then
 * either writes the new value into state or posts a toast event. Clearing the view model
 * disconnects the facade delegate.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.domain.RecordingConfigureCurrentUseCase
import com.braradex.app.device.domain.RecordingConfigureUpdateUseCase
import com.braradex.app.device.domain.SleepInstructionCurrentUseCase
import com.braradex.app.device.domain.SleepInstructionUpdateUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.RecordingInstruction

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class DeviceRecordViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceRecordState,
    val daoWrapper: DaoWrapper
) : BaseDeviceViewModel<DeviceRecordState, DeviceRecordActions, DeviceRecordEvents>(
    initialState
) {
    /**
     * Assisted factory, so the initial state is given at creation while the other constructor
     * arguments come from Hilt.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceRecordViewModel, DeviceRecordState> {
        override fun create(state: DeviceRecordState): DeviceRecordViewModel
    }

    /**
     * Mavericks creates this view model through the Hilt factory for this class.
     */
    companion object : MavericksViewModelFactory<DeviceRecordViewModel, DeviceRecordState>
    by HiltMavericksViewModelFactory(DeviceRecordViewModel::class.java)

    /**
     * These four are lateinit, so validateDeviceFacadeProxy must run before any action reaches
     * them, or the access throws.
     */
    private lateinit var recordingConfigureCurrentUseCase: RecordingConfigureCurrentUseCase
    private lateinit var recordingConfigureUpdateUseCase: RecordingConfigureUpdateUseCase
    private lateinit var sleepInstructionCurrentUseCase: SleepInstructionCurrentUseCase
    private lateinit var sleepInstructionUpdateUseCase: SleepInstructionUpdateUseCase

    /**
     * Gives the injected wrapper to the base class.
     */
    override fun createDaoWrapper(): DaoWrapper {
        return daoWrapper
    }

    /**
     * Binds all four use cases to the given proxy; a later call replaces them with ones bound to
     * the new proxy.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        recordingConfigureCurrentUseCase = RecordingConfigureCurrentUseCase(deviceFacadeProxy)
        recordingConfigureUpdateUseCase = RecordingConfigureUpdateUseCase(deviceFacadeProxy)

        sleepInstructionCurrentUseCase = SleepInstructionCurrentUseCase(deviceFacadeProxy)
        sleepInstructionUpdateUseCase = SleepInstructionUpdateUseCase(deviceFacadeProxy)
    }

    /**
     * Each action starts its own coroutine, and nothing orders overlapping requests.
     */
    override fun handle(action: DeviceRecordActions) {
        when (action) {
            is DeviceRecordActions.QueryAction -> query()
            is DeviceRecordActions.UpdateQualityAction -> updateRecordConfigure(action)
            is DeviceRecordActions.UpdateAwakeTime -> updateAwakeTime(action)
        }
    }

    private fun query() {
        viewModelScope.launch {
            // With no facade delegate present, the recording query is skipped and only the awake
            // time is read.
            val config = deviceFacadeDelegate?.queryRecordingConfig()
            // Only a Success result changes quality and mode; any other result leaves them as they
            // were.
            if (config is LatteResult.Success) setState { copy(quality = config.data.quality, mode = config.data.mode) }
            // The awake time is read only after the recording query returns, because both run in
            // sequence in one coroutine.
            val awake = sleepInstructionCurrentUseCase()
            if (awake is LatteResult.Success) setState { copy(sleepAwakeTime = awake.data) }
        }
    }

    private fun updateRecordConfigure(action: DeviceRecordActions.UpdateQualityAction) {
        viewModelScope.launch {
            // The busy flag is raised before the request so the screen can block input while it
            // runs.
            setState {
                copy(inActionState = true)
            }
            // The mode is taken from the action, then from the current state, then set to AUTO.
            // For example, if both are null, AUTO is sent.
            val mode: RecordingInstruction.Mode = action.mode
                ?: this@DeviceRecordViewModel.awaitState().mode
                ?: RecordingInstruction.Mode.AUTO
            LogUtils.e("updateRecordConfigure >> $mode, quality = ${action.quality}")
            val quality = action.quality
            val result = recordingConfigureUpdateUseCase.invoke(mode, quality)
            // Results other than SuccessNone and Error leave inActionState set to true.
            when (result) {
                is LatteResult.SuccessNone -> {
                    setState {
                        // Storing the resolved mode lets a later update with no mode reuse it.
                        copy(inActionState = false, quality = action.quality, mode = mode)
                    }
                }
                is LatteResult.Error -> {
                    // An exception with no message gives a toast with empty text.
                    val errorMessage = result.exception?.message ?: ""
                    _viewEvents.post(DeviceRecordEvents.ToastMessageEvent(errorMessage))
                    setState {
                        copy(inActionState = false)
                    }
                }
                else -> Unit
            }
        }
    }

    private fun updateAwakeTime(action: DeviceRecordActions.UpdateAwakeTime) {
        viewModelScope.launch {
            setState {
                copy(inActionState = true)
            }
            val result =
                sleepInstructionUpdateUseCase.invoke(action.time)
            // As with the recording update, only SuccessNone stores the new time, and Error clears
            // the flag after posting a toast.
            when (result) {
                is LatteResult.SuccessNone -> {
                    setState {
                        copy(inActionState = false, sleepAwakeTime = action.time)
                    }
                }
                is LatteResult.Error -> {
                    val errorMessage = result.exception?.message ?: ""
                    _viewEvents.post(DeviceRecordEvents.ToastMessageEvent(errorMessage))
                    setState {
                        copy(inActionState = false)
                    }
                }
                else -> Unit
            }
        }
    }

    fun updateRecordConfig(mode: RecordingInstruction.Mode, quality: RecordingInstruction.Quality) {
        viewModelScope.launch {

        }
    }

    override fun onCleared() {
        super.onCleared()
        // With no delegate present, nothing is disconnected.
        deviceFacadeDelegate?.disconnect()
    }
}
