/*
 * The two requests the notification settings view model takes; both name the device, and Update
 * also carries the full configuration to send.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.cloud.message.LocalPushConfigure

sealed interface NotificationSettingAction : LatteViewModelAction {
    /** Reads the device's push configuration. */
    data class Query(val deviceId: String) : NotificationSettingAction

    /** Sends the whole configuration; the switches not named in it are turned off. */
    data class Update(val deviceId: String, val configure: LocalPushConfigure) : NotificationSettingAction
}
