/*
 * One-off event posted to show a toast when a picture mode update fails.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceRotateEvents : LatteViewEvents {
    data class ToastMessage(val message: String) : DeviceRotateEvents()
}
