/*
 * Connect outcomes sent to the view: success with a device id, failure with a message, or a
 * timeout.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class ConnectEvents: LatteViewEvents {
    data class BindSuccessEvent(val deviceId: String): ConnectEvents()
    data class BindFailedEvent(val message: String): ConnectEvents()
    object TimeOutEvent: ConnectEvents()
}
