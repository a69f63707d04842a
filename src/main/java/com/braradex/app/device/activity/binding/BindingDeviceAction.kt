/*
 * Holds one action type, which carries the Wi-Fi ssid and password for creating a configuration.
 */
package com.braradex.app.device.activity.binding

import com.braradex.core.common.platform.LatteViewModelAction

sealed class BindingDeviceAction : LatteViewModelAction {

    data class CreateConfigurationAction(val ssid: String, val password: String) : BindingDeviceAction()
}
