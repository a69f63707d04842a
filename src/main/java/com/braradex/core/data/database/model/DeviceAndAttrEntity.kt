package com.braradex.core.data.database.model

/**
 * Pairs a device with its attribute row; attr is null when the device has none.
 */
data class DeviceAndAttrEntity(
    val device: DeviceEntity,
    val attr: DeviceAttributeEntity?,
)
