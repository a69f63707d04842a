/*
 * Stateless reducer that hides the controller, the same effect as HideControllerState.
 */
package com.braradex.app.device.vm

internal object HideControllerDelayedState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = false
    )
}
