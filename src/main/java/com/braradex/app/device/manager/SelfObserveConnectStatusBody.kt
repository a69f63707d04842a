/*
 * Suspends while queryAttribute(true) queries the device attributes again.
 */
package com.braradex.app.device.manager

internal suspend fun DeviceFacadeDelegate.selfObserveConnectStatusBody() {
    // 重新查询设备属性
    queryAttribute(true)

}
