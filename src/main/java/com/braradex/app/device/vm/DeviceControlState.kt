/*
 * Mavericks state for the device control screen, holding a zoom support flag and async results for
 * the control list, zoom value, preset ability and cruise tracks.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.PresetInstruction

/**
 * Every Async field starts as Uninitialized, and zoom is unsupported by default.
 */
data class DeviceControlState(
    val isSupportZoom: Boolean = false,
    val controls: Async<List<DeviceControl>> = Uninitialized,
    val zoomValue: Async<Float> = Uninitialized,
    val presetAbility: Async<PresetInstruction.Ability> = Uninitialized,
    val cruiseTracks: Async<CruiseInstruction.CruiseTrackResp> = Uninitialized,
) : MavericksState
