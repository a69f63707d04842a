/*
 * Holds, as Mavericks state, a loading flag and the asynchronously loaded night-vision and lights
 * modes, each Uninitialized until a request starts.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction

data class NightVisionState(
    val isLoading: Boolean = false,
    val mode: Async<NightVisionInstruction.NightVisionMode> = Uninitialized,
    val lightMode: Async<LightsInstruction.LightMode> = Uninitialized,
) : MavericksState
