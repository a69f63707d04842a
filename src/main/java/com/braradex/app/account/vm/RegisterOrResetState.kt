/*
 * Holds the loading flag and next-button enablement for the password screens.
 */
package com.braradex.app.account.vm

import com.airbnb.mvrx.MavericksState

data class RegisterOrResetState(val isLoading: Boolean = false, val btnNextEnable: Boolean = false) : MavericksState
