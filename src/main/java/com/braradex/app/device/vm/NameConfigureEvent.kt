/*
 * Events sent to a name-configuration screen: a one-off success signal, or a toast with a message.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class NameConfigureEvent : LatteViewEvents {
    object SetSuccessEvent : NameConfigureEvent()
    data class ToastMessageEvent(val message: String) :
        NameConfigureEvent()
}
