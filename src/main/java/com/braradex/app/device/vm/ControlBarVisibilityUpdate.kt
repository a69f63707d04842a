/*
 * Reducer that sets isControllerVisible to the given flag and copies every other state field
 * unchanged.
 */
package com.braradex.app.device.vm

internal class ControlBarVisibilityUpdate(
    private val willShow: Boolean
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isControllerVisible = willShow
    )
}
