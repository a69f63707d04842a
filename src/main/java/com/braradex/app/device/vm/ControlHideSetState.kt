/*
 * Reducer that returns a copy of the play state with the controller hidden, leaving every other
 * field unchanged.
 */
package com.braradex.app.device.vm

internal object ControlHideSetState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState {
        return state.copy(isControllerVisible = false)
    }
}
