/*
 * Mavericks view model for a device's night-vision screen. It queries and changes the night-vision
 * and lights modes through the base class's device facade delegate. It raises isLoading while a
 * change is in flight and posts a toast event when a change fails. Hilt builds instances through
 * the assisted factory, with the companion object handing it the initial state.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.R
import com.braradex.app.device.domain.NightVisionCurrentModeUseCase
import com.braradex.app.device.domain.NightVisionUpdateModeUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

class NightVisionViewModel @AssistedInject constructor(
    @Assisted initialState: NightVisionState,
    val daoWrapper: DaoWrapper,
    private val context: Context,
) : BaseDeviceViewModel<NightVisionState, NightVisionActions, NightVisionEvents>(initialState) {

    /**
     * Hands the injected DaoWrapper to the base class.
     */
    override fun createDaoWrapper(): DaoWrapper {
        return daoWrapper
    }

    private lateinit var nightVisionCurrentModeUseCase: NightVisionCurrentModeUseCase
    private lateinit var nightVisionUpdateModeUseCase: NightVisionUpdateModeUseCase

    /**
     * Rebuilds both use cases from the given proxy; the lateinit fields throw if read before this
     * has run.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        nightVisionCurrentModeUseCase = NightVisionCurrentModeUseCase(deviceFacadeProxy)
        nightVisionUpdateModeUseCase = NightVisionUpdateModeUseCase(deviceFacadeProxy)
    }

    override fun handle(action: NightVisionActions) {
        viewModelScope.launch {
            when (action) {
                is NightVisionActions.QueryAction -> {
                    // With a null delegate, neither query is sent.
                    deviceFacadeDelegate?.queryNightVisionMode()
                    deviceFacadeDelegate?.queryLightsMode()
                }
                is NightVisionActions.UpdateAction -> {
                    val mode = action.mode
                    // awaitState returns the state after pending reducers. While the Async mode
                    // holds no value, invoke() gives null, so any requested mode differs and is
                    // sent. Requesting the mode already shown sends nothing.
                    val state = awaitState()
                    if (mode != state.mode.invoke()) {
                        update(mode)
                    }
                }
            }
        }
    }

    private suspend fun update(mode: NightVisionInstruction.NightVisionMode) {
        // isLoading turns true when collection starts and false on every emitted result. Only a
        // LatteResult.Error also posts the failure toast.
        deviceFacadeDelegate?.updateNightVisionMode(mode)?.onStart {
            setState { copy(isLoading = true) }
        }?.collect { result ->
            setState { copy(isLoading = false) }
            if (result is LatteResult.Error) {
                _viewEvents.post(NightVisionEvents.ToastMessage(
                    context.getString(R.string.control_failed)
                ))
            }
        }
    }

    /**
     * Unlike night-vision updates, this is called directly rather than through handle, and sends
     * the mode even if it is already active.
     */
    fun updateLightMode(mode: LightsInstruction.LightMode) {
        viewModelScope.launch {
            deviceFacadeDelegate?.updateLightsMode(mode)?.onStart {
                setState { copy(isLoading = true) }
            }?.collect { result ->
                setState { copy(isLoading = false) }
                if (result is LatteResult.Error) {
                    _viewEvents.post(NightVisionEvents.ToastMessage(
                        context.getString(R.string.control_failed)
                    ))
                }
            }
        }
    }

    /**
     * Assisted factory through which Hilt passes the initial state when creating this view model.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NightVisionViewModel, NightVisionState> {
        override fun create(state: NightVisionState): NightVisionViewModel
    }

    companion object :
        MavericksViewModelFactory<NightVisionViewModel, NightVisionState> by HiltMavericksViewModelFactory(
            NightVisionViewModel::class.java
        )
}
