package com.braradex.app.account.vm

import com.airbnb.mvrx.MavericksState

/**
 * Mavericks state must stay immutable; every flag defaults to false, so controls start disabled.
 */
data class SendCodeState(
    val isLoading: Boolean = false,
    val nextEnable: Boolean = false,
    val sendEnable: Boolean = false,
    val agreeClicked: Boolean = false,
    val isAccount: Boolean = false,
    val isCode: Boolean = false
) : MavericksState
