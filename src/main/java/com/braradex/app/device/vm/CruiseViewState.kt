/*
 * Cruise screen state: a loading flag that starts true, and the track and ability results, each
 * starting Uninitialized.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.universal.instructions.CruiseInstruction

data class CruiseViewState(
    val isLoading: Boolean = true,
    val cruiseTrack: Async<CruiseInstruction.CruiseTrackResp> = Uninitialized,
    val cruiseAbility: Async<CruiseInstruction.Ability> = Uninitialized,
) : MavericksState
