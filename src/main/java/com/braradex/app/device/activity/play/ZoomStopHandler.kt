/*
 * Forwards a zoom-stop request for the given device facade to the activity's control view model.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/** 变焦停止（zoomStop）的处理器。 */
internal class ZoomStopHandler(private val activity: CameraPlayActivity) : (DeviceFacade) -> Unit {
    override fun invoke(facade: DeviceFacade) {
        activity.controlVM.updateZoomStop(facade)
    }
}
