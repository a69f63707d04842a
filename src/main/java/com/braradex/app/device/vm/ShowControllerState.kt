/*
 * Stateless reducer setting isControllerVisible to true whatever its previous value.
 */
package com.braradex.app.device.vm

internal object ShowControllerState : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = true
    )
}
