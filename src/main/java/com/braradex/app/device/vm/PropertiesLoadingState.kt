/*
 * Reducer that marks propertiesAsync as Loading and leaves isLoading as it is.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

class PropertiesLoadingState : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(propertiesAsync = Loading())
}
