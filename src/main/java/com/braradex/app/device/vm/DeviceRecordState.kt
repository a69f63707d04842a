/*
 * Immutable Mavericks state for recording settings; by default inActionState is false, the awake
 * time is zero, and quality and mode are null.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.universal.instructions.RecordingInstruction

data class DeviceRecordState(
    val inActionState: Boolean = false,

    val sleepAwakeTime: Int = 0,

    val quality: RecordingInstruction.Quality? = null,
    val mode: RecordingInstruction.Mode? = null

) : MavericksState
