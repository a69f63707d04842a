/*
 * Holds the device binding configuration string, which stays empty until one is created.
 */
package com.braradex.app.device.activity.binding

import com.airbnb.mvrx.MavericksState

data class BindingDeviceState(
    val bindingConfiguration: String = ""
): MavericksState
