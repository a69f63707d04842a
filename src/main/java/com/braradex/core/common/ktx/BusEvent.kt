/*
 * Marker type for bus events that wrap a string or a number.
 */
package com.braradex.core.common.ktx

interface BusEvent {
    data class StringEvent(val value: String) : BusEvent
    data class NumberEvent(val value: Number) : BusEvent
}
