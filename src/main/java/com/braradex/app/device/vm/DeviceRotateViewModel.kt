/*
 * Mavericks view model that reads and sets the camera's picture mode through use cases built from
 * a device facade proxy. handle routes each action: query copies the current mode into rotate180,
 * and update maps the flag to FLIP_MIRROR or NORMAL before calling updatePictureMode. The use
 * cases are lateinit and are set in validateDeviceFacadeProxy, so that call must run before any
 * update. A failed update posts a toast event.
 */
package com.braradex.app.device.vm

import android.content.Context

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.R
import com.braradex.app.device.domain.PictureInstructionCurrentUseCase
import com.braradex.app.device.domain.PictureInstructionUpdateUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction.PictureMode

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

/**
 * initialState is supplied by Mavericks through the assisted factory; context is used only to look
 * up the toast text.
 */
class DeviceRotateViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceRotateState,
    private val context: Context,
    val daoWrapper: DaoWrapper,
) : BaseDeviceViewModel<DeviceRotateState, DeviceRotateActions, DeviceRotateEvents>(initialState) {

    /**
     * Hilt generates this factory, and HiltMavericksViewModelFactory uses it to build the view
     * model with its initial state.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceRotateViewModel, DeviceRotateState> {
        override fun create(state: DeviceRotateState): DeviceRotateViewModel
    }

    companion object :
        MavericksViewModelFactory<DeviceRotateViewModel, DeviceRotateState> by HiltMavericksViewModelFactory(
            DeviceRotateViewModel::class.java
        )

    /**
     * Reading either of these before validateDeviceFacadeProxy runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pictureInstructionCurrentUseCase: PictureInstructionCurrentUseCase
    private lateinit var pictureInstructionUpdateUseCase: PictureInstructionUpdateUseCase

    /**
     * Both use cases are rebuilt on every call, so they always wrap the most recent proxy.
     */
    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        pictureInstructionCurrentUseCase = PictureInstructionCurrentUseCase(deviceFacadeProxy)
        pictureInstructionUpdateUseCase = PictureInstructionUpdateUseCase(deviceFacadeProxy)
    }

    override fun createDaoWrapper(): DaoWrapper = daoWrapper

    override fun handle(action: DeviceRotateActions) {
        when (action) {
            is DeviceRotateActions.QueryAction -> query(action.showLoading)
            is DeviceRotateActions.UpdateAction -> update(action)
        }
    }

    private fun query(showLoading: Boolean) {
        viewModelScope.launch {
            // Safe call: when no delegate is present, or the query fails, state is left unchanged.
            deviceFacadeDelegate?.queryPictureMode()?.getSuccessOrNull()?.let {
                // Any mode other than NORMAL, such as FLIP or FLIP_MIRROR, counts as rotated;
                // loading and mode are left untouched.
                setState { copy(rotate180 = it != PictureMode.NORMAL) }
            }
        }
    }

    private fun update(action: DeviceRotateActions.UpdateAction) {
        // true maps to FLIP_MIRROR and false to NORMAL, so FLIP never comes from this path.
        updatePictureMode(if (action.rotate180) PictureMode.FLIP_MIRROR else PictureMode.NORMAL)
    }

    fun updatePictureMode(mode: PictureMode) {
        viewModelScope.launch {
            // The UI sees loading before any device call starts.
            setState { copy(loading = true, mode = Loading()) }
            // FLIP is applied only after switching to FLIP_MIRROR first
            if (mode == PictureMode.FLIP) {
                // The result of this first call is not checked, so only the second call's result
                // reaches state.
                pictureInstructionUpdateUseCase(PictureMode.FLIP_MIRROR)
            }
            // SuccessNone stores Success(mode), and Error stores Fail with the result code; any
            // other result only clears loading.
            when (val result = pictureInstructionUpdateUseCase(mode)) {
                is LatteResult.SuccessNone->{
                    setState { copy(loading = false, mode = Success(mode)) }
                }

                is LatteResult.Error -> {
                    setState { copy(loading = false, mode = Fail(LatteException(result.code))) }
                    // The toast text comes from resources and is posted after the Fail state is
                    // set.
                    _viewEvents.post(
                        DeviceRotateEvents.ToastMessage(context.getString(R.string.control_failed))
                    )
                }

                else -> {
                    // Here mode stays Loading while loading becomes false.
                    setState { copy(loading = false) }
                }
            }
        }
    }
}
