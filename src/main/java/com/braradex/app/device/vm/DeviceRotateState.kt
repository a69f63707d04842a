package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.universal.instructions.PictureInstruction.PictureMode

/**
 * loading and mode are always set together by updatePictureMode; rotate180 follows the camera's
 * picture mode as query reads it.
 */
data class DeviceRotateState(
    val loading: Boolean = false,
    val rotate180: Boolean = false,
    val mode: Async<PictureMode> = Uninitialized,
    ) : MavericksState
