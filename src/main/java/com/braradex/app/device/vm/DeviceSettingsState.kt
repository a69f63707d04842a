/*
 * Immutable Mavericks state for a device settings view, holding two Async loads (basic device info
 * and device properties) alongside volume, battery, tracking, LED, reboot timing and status flags.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.MotionTrackInstruction

/**
 * Every field has a default, so the state builds with no arguments: initLoading starts true,
 * rebootTimeCount starts at 0x5a (90), and speakerVolume and autoTracking start null.
 */
data class DeviceSettingsState(
    val isLoading: Boolean = false,
    val initLoading: Boolean = true,
    val queryInfoAsync: Async<DeviceInfoBasic> = Uninitialized,
    val speakerVolume: Int? = null,
    val propertiesAsync: Async<BasicInstruction.DeviceProperties> = Uninitialized,
    val battery: Int = 0,
    val autoTracking: MotionTrackInstruction.Status? = null,
    val led: Boolean = false,
    val isRebooting: Boolean = false,
    val rebootTimeCount: Int = 0x5a,
    val sleepAwakeTime: Int = 0,
    val isRebootCountingDown: Boolean = false,
    val isOperationRunning: Boolean = false,
    val isRefreshing: Boolean = false,
    val unboundSuccess: Boolean = false,
) : MavericksState
