/*
 * Sealed set of events a device settings view model sends to its view; only ToastMessageEvent
 * carries data.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed interface DeviceSettingsEvents : LatteViewEvents {
    data class ToastMessageEvent(val message: String, val code: Int = 0) : DeviceSettingsEvents {
        companion object {
            /**
             * A value for code; a toast created without a code gets 0.
             */
            const val ERR_AUTO_TRACKING = -10
        }
    }
    object ShowLoadingEvent: DeviceSettingsEvents
    object NoneEvent : DeviceSettingsEvents
    object RebootSuccessEvent : DeviceSettingsEvents
    object RebootFailedEvent : DeviceSettingsEvents
    object UnbindSuccessEvent : DeviceSettingsEvents
}
