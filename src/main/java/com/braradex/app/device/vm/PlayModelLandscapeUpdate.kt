/*
 * Applies the requested play model and also clears isLandscape, whereas PlayModelUpdate keeps the
 * current orientation.
 */
package com.braradex.app.device.vm

internal class PlayModelLandscapeUpdate(
    private val action: DevicePlayActions.ChangePlayModel
) : (DevicePlayState) -> DevicePlayState {
    override fun invoke(state: DevicePlayState): DevicePlayState = state.copy(
        isLandscape = false,
        playModel = action.model
    )
}
