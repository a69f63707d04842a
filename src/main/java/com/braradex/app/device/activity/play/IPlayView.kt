/*
 * Contract for a playback screen: error and loading state, an SD-card check, its device facade and
 * id, and a parent FrameLayout.
 */
package com.braradex.app.device.activity.play

import android.widget.FrameLayout
import com.brirolin.core.device.facade.DeviceFacade

interface IPlayView {

    fun clearError()

    fun hasSDCard(): Boolean
    val deviceFacade: DeviceFacade?
    val deviceId: String?

    fun setVideoLoading(isLoading: Boolean)

    fun attachParentView(): FrameLayout
}
