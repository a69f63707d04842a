/*
 * Immutable Mavericks state holding a load flag and two levels, which start at false and zero.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class SpeakerVolumeState(
    val loading: Boolean = false,
    val volume: Int = 0,
    val micSens: Int = 0,
) : MavericksState
