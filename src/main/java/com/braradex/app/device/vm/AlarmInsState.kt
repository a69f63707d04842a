/*
 * Screen state: whether an update is in progress and whether the alarm is on.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class AlarmInsState(
    val loading: Boolean = false,
    val alarmOn: Boolean = false,
) : MavericksState
