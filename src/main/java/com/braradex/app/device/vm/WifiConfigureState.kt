/*
 * Mavericks state holding the SSID and whether a scan found it above 4000 MHz; starts empty and
 * false.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class WifiConfigureState(
    val ssid: String = "",
    //ssid wifi5g判断
    val is5G: Boolean = false
) : MavericksState
