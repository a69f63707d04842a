/*
 * Immutable Mavericks screen state for device storage: a loading flag, the card state, free and
 * total capacity, and the recording configuration.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.universal.instructions.RecordingInstruction
import com.brirolin.core.universal.instructions.StorageInstruction

data class DeviceStorageState(
    val loading : Boolean = false,
    val sdState: StorageInstruction.State? = null,
    val free: Int = 0,
    val total: Int = 0,
    val recordingConfigure: Async<RecordingInstruction.RecordingConfigure> = Uninitialized
) : MavericksState
