/*
 * Reducer that copies the action's model into playModel and leaves orientation and controller
 * visibility untouched.
 */
package com.braradex.app.device.vm

internal class PlayModelUpdate(
    private val action: DevicePlayActions.ChangePlayModel
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        playModel = action.model
    )
}
