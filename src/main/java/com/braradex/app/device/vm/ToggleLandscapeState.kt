/*
 * Flips orientation and always shows the controller, so a landscape state with a hidden controller
 * becomes non-landscape with a visible controller.
 */
package com.braradex.app.device.vm

internal object ToggleLandscapeState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isLandscape = !state.isLandscape,
        isControllerVisible = true
    )
}
