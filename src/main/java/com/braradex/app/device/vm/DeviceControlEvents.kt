/*
 * One-off events for the device control view: a toast message with a code, and the device switch
 * state.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed interface DeviceControlEvents : LatteViewEvents {
    data class ShowMessageToast(val message: String, val code: Int = 0) : DeviceControlEvents
    data class DeviceSwitchEvent(val isOpen: Boolean) : DeviceControlEvents
}
