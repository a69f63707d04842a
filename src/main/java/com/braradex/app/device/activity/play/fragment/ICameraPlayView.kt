/*
 * Contract that the hosting activity implements so playback fragments can switch and query the
 * play mode, run device commands, toggle loading, move the PTZ and drive the error overlay.
 */
package com.braradex.app.device.activity.play.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.Coordinate
import com.brirolin.core.universal.instructions.PtzInstruction

interface ICameraPlayView {
    fun onChangeMedia(mode:Int)
    fun currentPlayMode(): Int
    fun withDeviceFacade(block: DeviceFacade.() -> Unit)
    fun showLoading()
    fun hideLoading()
    fun ptzTurnTo(index:Int?=null,coordinate:Coordinate?=null)

    fun ptzMove(direction: PtzInstruction.Direction)
    fun ptzReset()
    /**
     * Every parameter has a default, so a bare call passes visible as false, zero for each
     * resource and no listener.
     */
    fun updateErrorUi(
        visible:Boolean=false,
        @DrawableRes iconRes:Int=0,
        @StringRes messageRes:Int=0,
        @StringRes btnTextRes:Int=0,
        hideButton:Boolean=false,
        clickListener:(()->Unit)?=null
    )
}
