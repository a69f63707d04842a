/*
 * Flags for which status items a live view shows; by default only battery is on.
 */
package com.braradex.core.common.utils

data class LiveNetworkShowConfigure(
    val showBattery: Boolean = true,
    val showRecordState: Boolean = false,
    val showSpeed: Boolean = false,
    val showSign: Boolean = false,
    val showFrameRate: Boolean = false,
)
