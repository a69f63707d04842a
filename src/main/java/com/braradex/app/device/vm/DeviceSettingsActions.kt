/*
 * Sealed set of actions a device settings view model can receive. Because the interface is sealed,
 * a `when` over these actions inside this module can be exhaustive without an else branch. Each
 * data class names its target device by deviceId.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface DeviceSettingsActions : LatteViewModelAction {
    data class QueryDataAction(val deviceId: String) : DeviceSettingsActions
    data class PropertiesQueryAction(val deviceId: String) : DeviceSettingsActions
    data class InfoQueryAction(val deviceId: String) : DeviceSettingsActions
    data class BatteryQueryAction(val deviceId: String) : DeviceSettingsActions
    data class RebootAction(val deviceId: String) : DeviceSettingsActions
    data class UnbindAction(val deviceId: String) : DeviceSettingsActions
    data class QuitSharedAction(val deviceId: String) : DeviceSettingsActions
    /**
     * on is the requested LED state.
     */
    data class LedUpdateAction(val deviceId: String, val on: Boolean) : DeviceSettingsActions

    /**
     * Singleton objects with no payload.
     */
    object RebootSuccessAction : DeviceSettingsActions
    object HideLoading : DeviceSettingsActions
}
