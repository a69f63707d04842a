/*
 * Mavericks state for alert message details, which tracks only loading.
 */
package com.braradex.app.message.vm

import com.airbnb.mvrx.MavericksState

data class AlertMessageDetailState(
    val isLoading: Boolean = false
) : MavericksState
