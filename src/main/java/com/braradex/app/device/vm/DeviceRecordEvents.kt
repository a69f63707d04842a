/*
 * Declares the recording view events; the only one carries a message string.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceRecordEvents : LatteViewEvents {

    data class ToastMessageEvent(
        val message: String
    ) : DeviceRecordEvents()

}
