/*
 * Connect state as a Mavericks state: a countdown that starts at 150, and a tip flag that starts
 * false.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class ConnectState(
    val countDown: Int = 150,
    val showTip: Boolean = false
) : MavericksState
