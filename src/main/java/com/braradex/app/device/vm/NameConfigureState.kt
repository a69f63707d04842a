/*
 * Holds the device-name screen's button-enabled flag and loading flag.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class NameConfigureState(val btnEnabled: Boolean = false, val isLoading: Boolean = false) : MavericksState {

}
