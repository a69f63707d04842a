/*
 * Closed set of actions a device playback view model accepts, each a LatteViewModelAction; only
 * ToggleShowControlBar has default arguments, so it can be sent with no values.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class DevicePlayActions : LatteViewModelAction {
    object SwitchScreenAction : DevicePlayActions()

    data class ToggleShowControlBar(
        val displaySecond: Int = AUTO_HIDE_TIME,
        val willShow: Boolean = false,
    ) : DevicePlayActions()

    data class QueryInfo(
        val deviceId: String,
    ) : DevicePlayActions()

    data class ChangePlayModel(
        val model: Int,
    ) : DevicePlayActions()

    companion object {
        /**
         * Default displaySecond used by ToggleShowControlBar.
         */
        const val AUTO_HIDE_TIME = 5
    }
}
