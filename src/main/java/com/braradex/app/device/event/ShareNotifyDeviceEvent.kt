/*
 * Payload-free singleton bus event; subscribers can only react to its arrival.
 */
package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

object ShareNotifyDeviceEvent:BusEvent
