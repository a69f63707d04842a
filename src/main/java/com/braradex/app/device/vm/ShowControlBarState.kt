/*
 * Singleton reducer that makes the controller visible, the same effect as ShowControllerState.
 */
package com.braradex.app.device.vm

internal object ShowControlBarState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = true
    )
}
