/*
 * Turns one three-way light mode chosen by the user into device commands for the lights and night
 * vision, plus body detection in AUTO. It sends these in a fixed order, then writes only the
 * accepted values to local attributes in a single call. Actions arrive through handle, and queries
 * and updates each run in a coroutine on viewModelScope. Every device call goes through the
 * nullable deviceFacadeDelegate, so nothing is sent while it is null.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

/**
 * Hilt builds this through the assisted Factory, so Mavericks supplies the initial state while
 * daoWrapper is injected.
 */
class NightVisionPlusViewModel @AssistedInject constructor(
    @Assisted initialState: NightVisionPlusState,
    val daoWrapper: DaoWrapper
) : BaseDeviceViewModel<NightVisionPlusState, NightVisionPlusActions, NightVisionPlusEvents>(
    initialState
) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NightVisionPlusViewModel, NightVisionPlusState> {
        override fun create(state: NightVisionPlusState): NightVisionPlusViewModel
    }

    /**
     * Delegating the companion to HiltMavericksViewModelFactory lets Mavericks create this view
     * model through Hilt's assisted Factory.
     */
    companion object : MavericksViewModelFactory<NightVisionPlusViewModel, NightVisionPlusState> by
    HiltMavericksViewModelFactory(NightVisionPlusViewModel::class.java)


    override fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {

    }

    /**
     * Hands the injected DaoWrapper to the base class instead of building a new one.
     */
    override fun createDaoWrapper(): DaoWrapper = daoWrapper

    override fun handle(action: NightVisionPlusActions) {
        when (action) {
            is NightVisionPlusActions.QueryAction -> queryAction()

            is NightVisionPlusActions.UpdateAction -> update(action)
        }
    }

    private fun queryAction() {
        viewModelScope.launch {

            deviceFacadeDelegate?.queryNightVisionMode()

            deviceFacadeDelegate?.queryLightsMode()
        }
    }

    private fun update(action: NightVisionPlusActions.UpdateAction) {

        viewModelScope.launch {

            // 小彩灯模式
            val lightsMode = when (action.mode) {
                // ON and AUTO both set the lights to AUTO; only CLOSE turns them off.
                LightPlusMode.ON -> {
                    LightsInstruction.LightMode.AUTO
                }

                LightPlusMode.CLOSE -> {
                    LightsInstruction.LightMode.CLOSE
                }

                LightPlusMode.AUTO -> {
                    LightsInstruction.LightMode.AUTO
                }
            }

            // Collects only the updates the device accepted, so local attributes never record a
            // value that failed to apply.
            val localValue = mutableMapOf<String, Any>()

            // 小彩灯模式
            val result1 =
                deviceFacadeDelegate?.updateLightsModeSuspend(lightsMode, options = false)
            // A null delegate yields a null result, which is not SuccessNone, so the key is then
            // left out.
            if (result1 is LatteResult.SuccessNone) {
                localValue["lights_mode"] = lightsMode.name
            }

            // 夜视模式
            val nightMode = if (action.mode == LightPlusMode.ON) {
                // ON switches night vision OFF, and the other two modes set it to AUTO. For
                // example, CLOSE gives lights CLOSE with night vision AUTO.
                NightVisionInstruction.NightVisionMode.OFF
            } else {
                NightVisionInstruction.NightVisionMode.AUTO
            }

            val result2 =
                deviceFacadeDelegate?.updateNightVisionModeSuspend(nightMode, options = false)
            if (result2 is LatteResult.SuccessNone) {
                localValue["night_vision_mode"] = nightMode.name
            }

            // AUTO模式下开启自动检测
            if (action.mode == LightPlusMode.AUTO) {
                // This success check uses isSuccess rather than matching SuccessNone as the two
                // calls above do.
                val result3 = deviceFacadeDelegate?.updateHumanBodyStatusSuspend(true, false)
                if (result3.isSuccess) {
                    localValue["body_det_flag"] = true
                }
            }

            // Runs even when no update succeeded, passing an empty map in that case.
            deviceFacadeDelegate?.updateAttrValueLocal(localValue)
        }
    }

}
