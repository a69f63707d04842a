/*
 * Reducer that hides the controller by clearing isControllerVisible and copies other fields
 * unchanged.
 */
package com.braradex.app.device.vm

internal object StartDisplayHideState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = false
    )
}
