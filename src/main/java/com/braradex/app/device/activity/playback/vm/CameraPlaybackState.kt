/*
 * Mavericks state for camera playback: loading and title-bar-hiding flags, defaulting false.
 */
package com.braradex.app.device.activity.playback.vm

import com.airbnb.mvrx.MavericksState

data class CameraPlaybackState(
        val isLoading: Boolean = false,
        val hideTitleBar: Boolean = false
): MavericksState
