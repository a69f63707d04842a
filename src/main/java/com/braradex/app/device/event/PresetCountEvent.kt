/*
 * Bus event that carries a preset count as its only payload.
 */
package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

data class PresetCountEvent(val count:Int):BusEvent
