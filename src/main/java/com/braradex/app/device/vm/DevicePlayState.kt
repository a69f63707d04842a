/*
 * Holds the immutable Mavericks state for a device playback screen, combining loading and layout
 * flags with battery, signal, quality and storage readings that stay null until set.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.universal.instructions.BatteryLevelInstruction
import com.brirolin.core.universal.instructions.SignalLevelInstruction
import com.brirolin.core.universal.instructions.StorageInstruction

/**
 * Every field has a default, so an initial state can be built with no arguments.
 */
data class DevicePlayState(
    val isInitLoading: Boolean = true,
    val isLandscape: Boolean = false,
    val playModel: Int = 0,
    val isControllerVisible: Boolean = true,
    val videoLoading: Boolean = false,
    val battery: BatteryLevelInstruction.Battery? = null,
    val signal: SignalLevelInstruction.Signal? = null,
    val qualities: List<Pair<Int, String>>? = null,
    val sdCardState: StorageInstruction.State? = null,
    val isOnline: Boolean = false
) : MavericksState
