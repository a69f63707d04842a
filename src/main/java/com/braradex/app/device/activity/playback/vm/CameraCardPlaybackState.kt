/*
 * Immutable Mavericks state for card playback that holds only a loading flag, which starts as
 * false.
 */
package com.braradex.app.device.activity.playback.vm

import com.airbnb.mvrx.MavericksState

data class CameraCardPlaybackState(
    val isLoading: Boolean = false
) : MavericksState {

}
