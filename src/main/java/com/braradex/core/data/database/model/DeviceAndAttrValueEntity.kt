package com.braradex.core.data.database.model

/**
 * Like DeviceAndAttrEntity plus the value map; attr and attrValue may each be null independently.
 */
data class DeviceAndAttrValueEntity(
    val device: DeviceEntity,
    val attr: DeviceAttributeEntity?,
    val attrValue: DeviceAttributeValueEntity?
)
