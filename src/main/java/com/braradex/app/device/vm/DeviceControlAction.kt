/*
 * Defines the single device control action: querying controls for a given device id.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface DeviceControlAction : LatteViewModelAction {
    data class QueryControl(val deviceId: String) : DeviceControlAction
}
