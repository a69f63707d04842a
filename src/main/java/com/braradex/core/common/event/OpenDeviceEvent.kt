/*
 * Event carrying a device id, posted to the default EventBus.
 */
package com.braradex.core.common.event

import org.greenrobot.eventbus.EventBus

data class OpenDeviceEvent(val deviceId: String) {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
