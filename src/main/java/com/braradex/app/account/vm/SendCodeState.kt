/*
 * Immutable Mavericks state for the send-code screen, with every flag false by default; updates
 * are made by copying it with new values.
 */
package com.braradex.app.account.vm

import com.airbnb.mvrx.MavericksState

data class SendCodeState(
    val isSending: Boolean = false,
    val nextEnable: Boolean = false,
    val sendEnable: Boolean = false,
    val agreeClicked: Boolean = false,
    val isAccountEnter: Boolean = false,
    val isCodeEnter: Boolean = false
) : MavericksState
