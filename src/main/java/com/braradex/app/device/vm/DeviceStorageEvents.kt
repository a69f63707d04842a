/*
 * Lists the one-off signals the storage view model emits: a text toast, or whether formatting
 * succeeded or failed.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceStorageEvents : LatteViewEvents {

    data class ToastMessage(
        val message: String
    ) : DeviceStorageEvents()

    object FormatSuccess : DeviceStorageEvents()
    object FormatFailed : DeviceStorageEvents()
}
