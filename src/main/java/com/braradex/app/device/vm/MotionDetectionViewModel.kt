/*
 * Reads and writes the PIR level of a device for a motion-detection screen. The state holds a
 * loading flag and the level, and each error result is posted as a toast event.
 * `validateDeviceFacadeProxy` builds both use cases on the proxy it receives. `handle` then runs
 * each action in its own coroutine on `viewModelScope`. The use cases are `lateinit`, so handling
 * an action before the proxy has been validated throws on first access.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.domain.PIRCurrentUseCase
import com.braradex.app.device.domain.PIRUpdateUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class MotionDetectionViewModel @AssistedInject constructor(
    @Assisted initialState: MotionDetectionState,
    val daoWrapper: DaoWrapper
) : BaseDeviceViewModel<MotionDetectionState, MotionDetectionActions, MotionDetectionEvents>(initialState) {

    /**
     * Assigned only in `validateDeviceFacadeProxy`; calling it again replaces both use cases with
     * ones bound to the new proxy.
     */
    private lateinit var pirCurrentUseCase: PIRCurrentUseCase
    private lateinit var pirUpdateUseCase: PIRUpdateUseCase

    /**
     * Mavericks creates this view model through the Hilt factory, which resolves the assisted
     * `Factory` below.
     */
    companion object :
        MavericksViewModelFactory<MotionDetectionViewModel, MotionDetectionState> by HiltMavericksViewModelFactory(
            MotionDetectionViewModel::class.java
        )

    /**
     * Hilt passes `initialState` in at creation time; `daoWrapper` comes from the injection graph.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<MotionDetectionViewModel, MotionDetectionState> {
        override fun create(state: MotionDetectionState): MotionDetectionViewModel
    }

    override fun createDaoWrapper(): DaoWrapper {
        return daoWrapper
    }

    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        pirCurrentUseCase = PIRCurrentUseCase(deviceFacadeProxy)
        pirUpdateUseCase = PIRUpdateUseCase(deviceFacadeProxy)
    }

    /**
     * Each action launches its own coroutine, so a query and an update can run at the same time
     * and both change `isLoading`.
     */
    override fun handle(action: MotionDetectionActions) = withDeviceFacade {
        viewModelScope.launch {
            when (action) {
                is MotionDetectionActions.QueryAction -> {
                    setState { copy(isLoading = true) }
                    // A Success carries the level read from the device; any result that is neither
                    // Success nor Error only clears the loading flag.
                    when (val result = pirCurrentUseCase.invoke()) {
                        is LatteResult.Success -> {
                            setState { copy(isLoading = false, level = result.data) }
                        }

                        is LatteResult.Error -> {
                            setState { copy(isLoading = false) }
                            _viewEvents.post(MotionDetectionEvents.ToastMessage(result.message))
                        }

                        else -> {
                            setState { copy(isLoading = false) }
                        }

                    }
                }

                is MotionDetectionActions.UpdateAction -> {
                    // Skip the device call when the level is already current
                    val previousLevel = awaitState().level
                    // For example, if the state holds level 2 and the action asks for 2, nothing
                    // changes and the device is not called.
                    if (action.level == previousLevel) return@launch
                    // The new level is shown before the device confirms it and is reverted to the
                    // previous level if the update fails.
                    setState { copy(isLoading = true, level = action.level) }
                    // Any non-error result, not only SuccessNone, keeps the level already shown.
                    when (val result = pirUpdateUseCase.invoke(action.level)) {
                        is LatteResult.SuccessNone -> setState { copy(isLoading = false) }
                        is LatteResult.Error -> {
                            // For example, going from 1 to 3 and getting an Error puts the level
                            // back to 1.
                            setState { copy(isLoading = false, level = previousLevel) }
                            _viewEvents.post(MotionDetectionEvents.ToastMessage(result.message))
                        }
                        else -> setState { copy(isLoading = false) }
                    }
                }
            }
        }
    }
}
