/*
 * Room query result that joins a device row to its ability row by device_id; attr is null when the
 * device has none.
 */
package com.braradex.core.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class DeviceAndAttrEntity(
    @Embedded val device: DeviceEntity,
    @Relation(parentColumn = "device_id", entityColumn = "deviceId")
    val attr: DeviceAttributeEntity?,
)
