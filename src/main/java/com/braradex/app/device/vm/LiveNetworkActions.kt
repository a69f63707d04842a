/*
 * Actions sent to the live network view model, for querying or updating a device's live network
 * display configuration, each keyed by device id.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.braradex.core.common.utils.LiveNetworkShowConfigure

sealed class  LiveNetworkActions : LatteViewModelAction {
    /**
     * 更新配置
     */
    data class UpdateConfigureAction(val deviceId: String, val configure: LiveNetworkShowConfigure ) : LiveNetworkActions()

    /**
     * 查询配置
     */
    data class QueryConfigureAction(val deviceId: String) : LiveNetworkActions()
}
