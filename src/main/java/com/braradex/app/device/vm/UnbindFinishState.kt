package com.braradex.app.device.vm

/**
 * Clears the loading flag; this has the same effect as UnbindResetState and UnbindCleanupState.
 */
internal object UnbindFinishState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(setState: DeviceSettingsState): DeviceSettingsState {
        return setState.copy(isLoading = false)
    }
}
