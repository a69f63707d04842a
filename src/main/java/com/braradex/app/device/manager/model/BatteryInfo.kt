/*
 * Bundles three integer battery fields, mode, value and lowState, as one value.
 */
package com.braradex.app.device.manager.model

data class BatteryInfo(
    val mode: Int,
    val value: Int,
    val lowState: Int
)
