/*
 * Mavericks login state; all flags start false, meaning not loading, input unchecked and agreement
 * unchecked.
 */
package com.braradex.app.account.vm

import com.airbnb.mvrx.MavericksState

data class LoginState(
    val isLoading: Boolean = false,
    val inputChecked: Boolean = false,
    val agreeChecked: Boolean = false
    ) : MavericksState
