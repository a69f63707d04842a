package com.braradex.app.device.vm

/**
 * Clears the loading flag; every other field is copied unchanged.
 */
internal object UnbindResetState : (DeviceSettingsState) -> DeviceSettingsState {
    override fun invoke(setState: DeviceSettingsState): DeviceSettingsState {
        return setState.copy(isLoading = false)
    }
}
