/*
 * Pairs an integer event code with its display label.
 */
package com.braradex.app.device.vm

data class EventCategory(
    val event:Int,
    val label:String
)
