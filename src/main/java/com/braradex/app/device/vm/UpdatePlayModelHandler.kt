package com.braradex.app.device.vm

/**
 * Applied as a state reducer; every call sets exactly one of the landscape or portrait updates,
 * never both.
 */
internal class UpdatePlayModelHandler(
    private val action: DevicePlayActions.ChangePlayModel,
    private val viewModel: DevicePlayViewModel,
) : (DevicePlayState) -> Unit {

    override fun invoke(state: DevicePlayState) {
        // A non-default play model only gets the landscape update while in landscape
        if (action.model != 0 && state.isLandscape) {
            viewModel.updateState(PlayModelLandscapeUpdate(action))
        } else {
            // Model 0 always lands here, even in landscape, as does any model in portrait.
            viewModel.updateState(PlayModelUpdate(action))
        }
    }
}
