/*
 * Forwards a zoom-in request for the given device facade to the activity's control view model.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/** 变焦放大（zoomIn）的处理器。 */
internal class ZoomInHandler(private val activity: CameraPlayActivity) : (DeviceFacade) -> Unit {
    override fun invoke(facade: DeviceFacade) {
        activity.controlVM.updateZoomIn(facade)
    }
}
