/*
 * Actions for the alert detail view model; the only one requests a bird's wiki URL for a device.
 */
package com.braradex.app.message.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface AlertMessageDetailAction : LatteViewModelAction {
    data class QueryWikiUrl(val deviceId: String, var birdName: String) : AlertMessageDetailAction
}
