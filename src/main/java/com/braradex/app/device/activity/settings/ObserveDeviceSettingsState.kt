/*
 * Accepts a DeviceSettingsState through invoke, and the body takes no action with it.
 */
package com.braradex.app.device.activity.settings

import com.braradex.app.device.vm.DeviceSettingsState

internal class ObserveDeviceSettingsState {
    fun invoke(state: DeviceSettingsState) {
    }
}
