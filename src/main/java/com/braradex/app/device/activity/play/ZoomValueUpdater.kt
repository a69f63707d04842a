package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/**
 * 以默认参数调用 updateZoomValue，刷新设备的焦距值。
 */
internal class ZoomValueUpdater(private val activity: CameraPlayActivity) : (DeviceFacade) -> Unit {
    override fun invoke(facade: DeviceFacade) {
        // Omits the second argument, so updateZoomValue uses its default; compare
        // ZoomValueUpdaterWithFalse.
        activity.controlVM.updateZoomValue(facade)
    }
}
