/*
 * Requests for the alarm view model: query the buzzer status, or switch it on or off.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface AlarmInsActions : LatteViewModelAction {

    object QueryAction : AlarmInsActions
    data class UpdateAction(val on: Boolean) : AlarmInsActions
}
