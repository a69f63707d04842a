/*
 * Also a (DeviceFacade) -> Unit that keeps the activity referenced; each invocation passes the
 * facade straight to controlVM and does nothing else.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/** [ZoomInUpdater] 的变体，调用 updateZoomValue 时第二个参数传 false（缩小一步）。 */
internal class ZoomOutUpdater(private val activity: CameraPlayActivity) : (DeviceFacade) -> Unit {
    override fun invoke(facade: DeviceFacade) {
        // Same call as ZoomInUpdater, but passes false explicitly instead of the default second
        // argument.
        activity.controlVM.updateZoomValue(facade, false)
    }
}
