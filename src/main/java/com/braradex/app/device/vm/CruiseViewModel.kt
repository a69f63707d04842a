/*
 * Manages a device's cruise screen state. queryAbility fetches the device's cruise ability and
 * then its track list on the IO dispatcher, recording each as Loading, Success or Fail in
 * CruiseViewState. updateStay and deleteTrack first read the loaded track and ability from state,
 * send one command, and on success patch the cached track instead of reloading it. Device errors
 * are posted as a ToastMessage view event, and isLoading is set around each operation.
 * queryAbility should run first, because the other two calls fall back to a default type or skip
 * the state patch when nothing is loaded.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.event.CruiseActionEvent
import com.braradex.core.ai.instructions.CustomCruiseInstruction
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.CruiseInstruction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class CruiseViewModel @AssistedInject constructor(@Assisted initialState: CruiseViewState,
                                                  @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher,
                                                  private val context: Context) : LatteViewModel<CruiseViewState, CruiseActions, CruiseEvents>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CruiseViewModel, CruiseViewState> {
        override fun create(state: CruiseViewState): CruiseViewModel
    }

    /**
     * Lets Mavericks build this view model through the Hilt assisted Factory, which supplies the
     * injected io dispatcher and context.
     */
    companion object : MavericksViewModelFactory<CruiseViewModel, CruiseViewState> by HiltMavericksViewModelFactory(CruiseViewModel::class.java)

    // Each label from the resource array paired with its value: 10, 20, 30, ...
    val stayConfig by lazy {
        context.resources.getStringArray(R.array.cruise_stay).mapIndexed { index, s ->
            (index + 1) * 10 to s
        }
    }

    fun queryAbility(deviceFacade: DeviceFacade, showLoading: Boolean = true) {
        LogUtils.e(">>>>>>>>>queryAbility<<<<<<<<<")
        viewModelScope.launch(io) {
            // Both async fields are reset to Loading before any request. A background refresh can
            // pass showLoading = false so that no spinner appears.
            setState { copy(isLoading = showLoading, cruiseTrack = Loading(), cruiseAbility = Loading()) }
            val instruction = CustomCruiseInstruction(deviceFacade)

            // Ability and track list are requested one after the other, and a failed ability query
            // does not stop the track query.
            when (val ab = instruction.ability()) {
                is LatteResult.Success -> {
                    setState { copy(cruiseAbility = Success(ab.data)) }
                }

                is LatteResult.Error -> {
                    setState { copy(cruiseAbility = Fail(LatteException(ab.code, ab.message))) }
                }

                else -> {
                    // Any result other than Success or Error, such as SuccessNone, is stored as a
                    // Fail with code -99.
                    setState { copy(cruiseAbility = Fail(LatteException(-99, "data error"))) }
                }
            }
            when (val resp = instruction.all()) {
                is LatteResult.Success -> {
                    setState { copy(cruiseTrack = Success(resp.data)) }
                }

                is LatteResult.Error -> {
                    setState { copy(cruiseTrack = Fail(LatteException(resp.code, resp.message))) }
                    // Only a failed track query raises a toast. A failed ability query just leaves
                    // cruiseAbility as Fail.
                    _viewEvents.post(CruiseEvents.ToastMessage(resp.message))
                }

                else -> {
                    setState { copy(cruiseTrack = Fail(LatteException(-99, "data error"))) }
                }
            }
            // Cleared once both queries have finished, whatever their outcome.
            setState { copy(isLoading = false) }
        }
    }

    override fun handle(action: CruiseActions) {

    }

    fun updateStay(deviceFacade: DeviceFacade, stay: Int) = viewModelScope.launch(io) {
        // Both values are read from state before the command is sent. They are null if
        // queryAbility has not succeeded.
        val resp = awaitState().cruiseTrack.invoke()
        // Without a loaded ability, the track type defaults to BY_INDEX_NO_NAME.
        val type = awaitState().cruiseAbility.invoke()?.type ?: CruiseInstruction.TrackType.BY_INDEX_NO_NAME
        setState { copy(isLoading = true) }

        // Only the type matters here. The index is 0 and the point list is empty, and the stay
        // value is passed separately to update.
        val track = CruiseInstruction.Track(
            type,
            0,
            emptyList()
        )
        val instruction = CustomCruiseInstruction(deviceFacade)
        val ret = instruction.update(track, stay)
        when (ret) {
            is LatteResult.Success, LatteResult.SuccessNone -> {
                // Only the cached stay changes. For example, stay = 30 replaces the old stay and
                // leaves the track array as it was.
                if (resp != null) {
                    setState {
                        copy(
                            isLoading = false,
                            cruiseTrack = Success(
                                resp.copy(stay = stay)
                            )
                        )
                    }
                } else {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }

            is LatteResult.Error -> {
                setState { copy(isLoading = false) }
                _viewEvents.post(CruiseEvents.ToastMessage(ret.message))
            }

            else -> {}
        }
    }

    fun deleteTrack(deviceFacade: DeviceFacade, track: CruiseInstruction.Track) {
        viewModelScope.launch(io) {
            // A snapshot taken before the delete. The successful branch filters this copy, not a
            // newer one.
            val resp = awaitState().cruiseTrack.invoke()
            setState { copy(isLoading = true) }

            val instruction = CustomCruiseInstruction(deviceFacade)
            val ret = instruction.delete(track)
            when (ret) {
                is LatteResult.Success, LatteResult.SuccessNone -> {
                    if (resp != null) {
                        setState {
                            copy(
                                isLoading = false,
                                cruiseTrack = Success(resp.copy(array = resp.array?.filterNot { it.index == track.index }))
                            )
                        }
                    } else {
                        setState {
                            copy(
                                isLoading = false
                            )
                        }
                    }

                    // Posted after any successful delete, even when no cached track list was
                    // patched.
                    CruiseActionEvent.postEvent()
                }

                is LatteResult.Error -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(CruiseEvents.ToastMessage(ret.message))
                }

                else -> {}
            }
        }
    }
}
