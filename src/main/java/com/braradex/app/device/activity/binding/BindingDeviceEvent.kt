/*
 * Holds one event type, a toast message carrying the text to show.
 */
package com.braradex.app.device.activity.binding

import com.braradex.core.common.platform.LatteViewEvents

sealed class BindingDeviceEvent : LatteViewEvents {

    data class ToastMessageEvent(
        val message: String
    ) : BindingDeviceEvent()

}
