/*
 * Defines the two requests a device storage view model accepts, each naming its target device by
 * identifier.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class DeviceStorageActions : LatteViewModelAction {

    data class QueryStateAction(
        val deviceId: String
    ) : DeviceStorageActions()

    data class FormatAction(
        val deviceId: String
    ) : DeviceStorageActions()
}
