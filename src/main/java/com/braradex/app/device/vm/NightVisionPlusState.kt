/*
 * State holding only a loading flag, which is false by default.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class NightVisionPlusState(val loading: Boolean = false) : MavericksState
