/*
 * Room query result that holds a device row plus its ability row and its value row, each matched
 * from device_id to deviceId and null when absent.
 */
package com.braradex.core.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class DeviceAndAttrValueEntity(
    @Embedded val device: DeviceEntity,
    @Relation(parentColumn = "device_id", entityColumn = "deviceId")
    val attr: DeviceAttributeEntity?,
    @Relation(parentColumn = "device_id", entityColumn = "deviceId")
    val attrValue: DeviceAttributeValueEntity?
)
