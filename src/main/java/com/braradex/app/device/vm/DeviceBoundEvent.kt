/*
 * One-shot events for the bound-device screen; the only case carries a toast message.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DeviceBoundEvent : LatteViewEvents {
    data class ToastMessage(val message: String) : DeviceBoundEvent()
}
