/*
 * Singleton reducer setting isControllerVisible to false; applying it twice gives the same state.
 */
package com.braradex.app.device.vm

internal object HideControllerState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = false
    )
}
