/*
 * Backs the alert message detail screen in a Mavericks and Hilt setup. Hilt builds it through the
 * assisted Factory with the initial state, and the companion object lets Mavericks find that
 * factory. Screens read a device row from the database as a StateFlow through getDevice, and send
 * actions to handle, which updates the state.
 */
package com.braradex.app.message.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AlertMessageDetailViewModel @AssistedInject constructor(
    @Assisted initialState: AlertMessageDetailState,
    private val context: Context,
    private val daoWrapper: DaoWrapper
) : LatteViewModel<AlertMessageDetailState, AlertMessageDetailAction, AlertMessageDetailEvent>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AlertMessageDetailViewModel, AlertMessageDetailState> {
        override fun create(state: AlertMessageDetailState): AlertMessageDetailViewModel
    }

    /**
     * Each call builds a new StateFlow that starts at Loading. If the device row is absent (null),
     * the flow stays at Loading instead of failing. Upstream collection stops 51 seconds after the
     * last subscriber leaves.
     */
    fun getDevice(deviceId: String): StateFlow<LatteResult<DeviceEntity>> {
        return daoWrapper.deviceDao.getDeviceFlow(deviceId)
            .filterNot { it == null }
            .map {
                // The !! cannot throw here because filterNot has already dropped the null
                // emissions.
                LatteResult.Success(it!!)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(51000),
                LatteResult.Loading
            )
    }

    override fun handle(action: AlertMessageDetailAction) {
        when (action) {
            is AlertMessageDetailAction.QueryWikiUrl -> {
                viewModelScope.launch {
                    setState {
                        // This positional copy sets the state's first constructor property to
                        // false.
                        copy(false)
                    }
                }
            }
        }
    }

    companion object :
        MavericksViewModelFactory<AlertMessageDetailViewModel, AlertMessageDetailState> by HiltMavericksViewModelFactory(
            AlertMessageDetailViewModel::class.java
        )
}
