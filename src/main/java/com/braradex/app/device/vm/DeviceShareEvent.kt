/*
 * One-off events for the device share screen; only a toast message.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceShareEvent : LatteViewEvents {
    data class ToastEvent(val message: String) : DeviceShareEvent()
}
