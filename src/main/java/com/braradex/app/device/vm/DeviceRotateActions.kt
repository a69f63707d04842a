/*
 * Two actions drive the rotate screen: query reads the camera picture mode, and update writes it.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class DeviceRotateActions : LatteViewModelAction {
    data class QueryAction(val showLoading: Boolean = true) : DeviceRotateActions()
    data class UpdateAction(val rotate180: Boolean) : DeviceRotateActions()
}
