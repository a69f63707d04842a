/*
 * Actions for sharing a device, removing one share, or querying a device's shares.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

interface DeviceShareAction: LatteViewModelAction {

    data class Share(val useName: String, val deviceId: String): DeviceShareAction

    /**
     * A removal names the share by both its id and its type.
     */
    data class Remove(val deviceId: String, val shareId: Int, val shareType: Int): DeviceShareAction

    data class Query(val deviceId: String): DeviceShareAction

}
