package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of app/device/list/least: the least the service keeps about a bound device.
 */
@Serializable
data class DeviceSimpleInfo(
    val uuid: String,
    @SerialName("device_id")
    val deviceId: Long? = null,
    val name: String? = null,
)
