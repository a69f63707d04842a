/*
 * View events posted by DeviceInfoViewModel: a toast text, or notice that the rename has finished.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceInfoEvents : LatteViewEvents {
    data class ToastMessageEvent(val message: String) : DeviceInfoEvents()

    /** The device name was changed on the cloud. */
    object UpdateNameSuccess : DeviceInfoEvents()
}
