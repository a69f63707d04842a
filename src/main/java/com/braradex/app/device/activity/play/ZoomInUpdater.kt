/*
 * Usable as a (DeviceFacade) -> Unit; each call hands the facade to the activity's controlVM, and
 * the object keeps the activity referenced while it lives.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/**
 * 以默认参数调用 updateZoomValue（放大一步），刷新设备的焦距值。
 */
internal class ZoomInUpdater(private val activity: CameraPlayActivity) : (DeviceFacade) -> Unit {
    override fun invoke(facade: DeviceFacade) {
        // Omits the second argument, so updateZoomValue uses its default (zoomIn); compare
        // ZoomOutUpdater.
        activity.controlVM.updateZoomValue(facade)
    }
}
