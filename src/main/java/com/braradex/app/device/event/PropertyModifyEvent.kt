/*
 * Singleton bus event with no payload, so every post is identical.
 */
package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

object PropertyModifyEvent:BusEvent
