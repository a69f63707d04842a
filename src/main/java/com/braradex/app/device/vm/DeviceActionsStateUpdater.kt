package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.brirolin.core.universal.instructions.PresetInstruction
import kotlin.jvm.internal.Ref

/**
 * Reducer applied once controls are loaded: it writes the zoom flag, wraps the action list in
 * Success and stores the given preset ability.
 */
internal class DeviceActionsStateUpdater(
    private val actions: List<DeviceControl>,
    private val isSupportZoom: Ref.BooleanRef,
    private val presetAbility: Async<PresetInstruction.Ability>
) : (DeviceControlState) -> DeviceControlState {
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(
            isSupportZoom = isSupportZoom.element,
            controls = Success(actions),
            presetAbility = presetAbility
        )
    }
}
