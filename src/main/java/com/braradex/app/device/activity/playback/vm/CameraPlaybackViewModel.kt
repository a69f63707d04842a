/*
 * Backs a camera playback screen with Mavericks state. It turns DAO flows for a device and its
 * attribute values into StateFlows that start as Loading and switch to Success once a non-null row
 * arrives. A DeviceFacadeDelegate is created by initDeviceFacadeDelegate and reached only through
 * withFacadeDelegate, so queryService and the disconnect in onCleared do nothing until that call
 * has run. The online check runs on the IO dispatcher, writes its result to the device table, then
 * emits it.
 */
package com.braradex.app.device.activity.playback.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CameraPlaybackViewModel @AssistedInject constructor(
    @Assisted initialState: CameraPlaybackState,
    private val context: Context,
    private val daoWrapper: DaoWrapper,
    private val deviceOnlineStatusUseCase: DeviceOnceOnlineStatusUseCase,
    @Dispatcher(LatteDispatchers.IO) val io: CoroutineDispatcher
) : LatteViewModel<CameraPlaybackState, CameraPlaybackActions, CameraPlaybackEvents>(initialState) {

    /**
     * Null until initDeviceFacadeDelegate runs; each later call replaces the delegate held here.
     */
    var deviceFacadeDelegate: DeviceFacadeDelegate? = null
        private set

    /**
     * Null rows are dropped, so the StateFlow stays Loading until the row exists. Each call builds
     * a new StateFlow, and its upstream stops 5000 ms after the last collector leaves.
     */
    fun deviceAttrValue(deviceId: String): StateFlow<LatteResult<DeviceAttributeValueEntity>> {
        return daoWrapper.deviceAttrValueDao
            .getAttrValueFlow(deviceId)
            .filterNot {
                it == null
            }
            .map {
                // The !! cannot throw, because filterNot has already removed nulls.
                LatteResult.Success(it!!)
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                LatteResult.Loading
            )
    }

    /**
     * Same Loading-then-Success pattern as deviceAttrValue, over the device row alone.
     */
    fun getDevice(deviceId: String): StateFlow<LatteResult<DeviceEntity>> =
        daoWrapper.deviceDao.getDeviceFlow(deviceId)
            .filterNot { it == null }
            .map {
                LatteResult.Success(it!!)
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                LatteResult.Loading
            )

    /**
     * Same pattern again, over the joined device-and-attribute result.
     */
    fun getDeviceAndAttrValue(deviceId: String): StateFlow<LatteResult<DeviceAndAttrValueEntity>> =
        daoWrapper.deviceDao.getDeviceAndAttrValueFlow(deviceId)
            .filterNot { it == null }
            .map {
                LatteResult.Success(it!!)
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                LatteResult.Loading
            )

    fun initDeviceFacadeDelegate(deviceId: String) {
        deviceFacadeDelegate = DeviceFacadeDelegate(deviceId, daoWrapper)
    }

    /**
     * Runs the block only when a delegate exists; otherwise the call is silently skipped.
     */
    fun withFacadeDelegate(black: (DeviceFacadeDelegate) -> Unit) {
        deviceFacadeDelegate?.let { it -> black(it) }
    }

    override fun handle(action: CameraPlaybackActions) {
        when (action) {
            is CameraPlaybackActions.HideTitleBar -> {
                setState {
                    copy(hideTitleBar = action.hide)
                }
            }
        }
    }

    fun queryService() {
        withFacadeDelegate {
            // Launched in viewModelScope, so the query is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                it.queryService()
            }
        }
    }

    fun queryOnLineState(deviceId: String): Flow<Boolean> {
        return flow {
            val result = deviceOnlineStatusUseCase.invoke(deviceId)
            // Online only if the use case succeeded and its data reports isOnline true. A failure,
            // null data or isOnline false all give false.
            val online = result is LatteResult.Success && result.data?.isOnline == true

            // The database is updated before emitting, so observers of getDevice also see the new
            // state.
            daoWrapper.deviceDao.updateOnLineState(deviceId, online)
            emit(online)
        }.catch {
            emit(false)
        }.flowOn(io)
    }

    /**
     * Lets Mavericks create this ViewModel through Hilt, using the assisted Factory below.
     */
    companion object : MavericksViewModelFactory<CameraPlaybackViewModel, CameraPlaybackState> by
    HiltMavericksViewModelFactory(CameraPlaybackViewModel::class.java)

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CameraPlaybackViewModel, CameraPlaybackState> {
        override fun create(state: CameraPlaybackState): CameraPlaybackViewModel
    }

    override fun onCleared() {
        super.onCleared()
        // Disconnects the delegate only if initDeviceFacadeDelegate was called.
        withFacadeDelegate { it.disconnect() }
    }
}
