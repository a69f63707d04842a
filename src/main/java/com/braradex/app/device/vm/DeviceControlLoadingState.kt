package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

/**
 * Reducer that sets the controls and the preset ability to Loading and keeps all other fields.
 */
internal object DeviceControlLoadingState : (DeviceControlState) -> DeviceControlState {
    override fun invoke(state: DeviceControlState): DeviceControlState {
        return state.copy(
            controls = Loading(),
            presetAbility = Loading()
        )
    }
}
