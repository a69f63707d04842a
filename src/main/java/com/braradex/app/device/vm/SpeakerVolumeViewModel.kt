/*
 * Speaker volume and microphone sensitivity screen logic built on Mavericks. Actions and the two
 * public methods start coroutines that call deviceFacadeDelegate. They set the loading flag in
 * state to true before the device call and back to false after it. Hilt builds instances: the
 * companion factory hands the assisted initial state to the nested Factory.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.domain.SpeakerCurrentVolumeUseCase
import com.braradex.app.device.domain.SpeakerUpdateVolumeUseCase
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.data.database.DaoWrapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SpeakerVolumeViewModel @AssistedInject constructor(
    @Assisted initialState: SpeakerVolumeState,
    val daoWrapper: DaoWrapper,
    @Dispatcher(latteDispatchers = LatteDispatchers.IO)
    private val io:CoroutineDispatcher
) : BaseDeviceViewModel<SpeakerVolumeState, SpeakerVolumeActions, SpeakerVolumeEvents>(initialState){

    /**
     * Gives the base class the injected wrapper instead of letting it create one.
     */
    override fun createDaoWrapper(): DaoWrapper =daoWrapper

    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        speakerCurrentVolumeUseCase = SpeakerCurrentVolumeUseCase(deviceFacadeProxy)
        speakerUpdateVolumeUseCase = SpeakerUpdateVolumeUseCase(deviceFacadeProxy)
    }

    private var speakerCurrentVolumeUseCase:SpeakerCurrentVolumeUseCase?=null

    private var speakerUpdateVolumeUseCase:SpeakerUpdateVolumeUseCase?=null

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SpeakerVolumeViewModel,SpeakerVolumeState> {
        override fun create(state: SpeakerVolumeState): SpeakerVolumeViewModel
    }

    /**
     * Mavericks looks up the companion object to create this view model, and it delegates that
     * work to Hilt.
     */
    companion object:MavericksViewModelFactory<SpeakerVolumeViewModel,SpeakerVolumeState> by HiltMavericksViewModelFactory(SpeakerVolumeViewModel::class.java)

    /**
     * Each action runs in its own coroutine on viewModelScope, so several actions can be in flight
     * at once.
     */
    override fun handle(action: SpeakerVolumeActions) {
        viewModelScope.launch {
            when(action){
                is SpeakerVolumeActions.QueryAction->{
                    deviceFacadeDelegate?.queryTurnVol()
                }
                is SpeakerVolumeActions.UpdateAction->{
                    // Skip the device call when the volume is already current
                    if(action.volume==awaitState().volume)return@launch
                    LogUtils.e(">>>>>>, ${action}")
                    // onStart sets loading before collection begins, and each emitted value clears
                    // it; collectLatest drops handling of an older value when a newer one arrives.
                    // If the delegate is null, the safe calls skip the whole chain.
                    deviceFacadeDelegate?.updateTurnVol(action.volume)?.onStart {
                        setState { copy(loading = true) }
                    }?.collectLatest {
                        setState { copy(loading = false) }
                    }
                }
            }
        }
    }

    fun queryMicSens(){
        // This runs on the IO dispatcher. Loading brackets the query, so it still flips true and
        // then false when the delegate is null.
        viewModelScope.launch(io){
            setState { copy(loading = true) }
            deviceFacadeDelegate?.queryMicSens()
            setState { copy(loading = false) }
        }
    }

    fun updateMicSens(value:Int){
        viewModelScope.launch(io) {
            setState { copy(loading = true) }
            deviceFacadeDelegate?.updateMicSens(value)
            setState { copy(loading = false) }
        }
    }

}
