/*
 * Result of a device lookup: still loading, not found, or found with its stored entity.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

interface DeviceState {

    object Loading: DeviceState

    object NotFindDevice: DeviceState

    data class Success(val device: DeviceEntity): DeviceState
}
