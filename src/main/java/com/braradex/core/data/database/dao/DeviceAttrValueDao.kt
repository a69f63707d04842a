/*
 * Room access to attribute value rows, matched on their muteId column against a device id.
 */
package com.braradex.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceAttrValueDao {

    /**
     * ABORT makes a duplicate primary key throw and roll back the insert. The list variant runs in
     * one transaction, so one clash discards the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttrValue(attrValueEntity: DeviceAttributeValueEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttrValues(attributeEntity: List<DeviceAttributeValueEntity>): MutableList<Long>

    /**
     * Upsert inserts new rows and updates existing ones by primary key. Rows that were updated
     * report -1 in the returned ids.
     */
    @Upsert
    suspend fun upsertAttrValues(attributeEntity: List<DeviceAttributeValueEntity>): MutableList<Long>

    @Update
    suspend fun updateAttrValues(attributeEntity: List<DeviceAttributeValueEntity>)

    @Query("SELECT * FROM DeviceAttrValueEntity WHERE muteId = :deviceId")
    fun getAttrValueFlow(deviceId: String): Flow<DeviceAttributeValueEntity?>

    @Query("SELECT * FROM DeviceAttrValueEntity WHERE muteId = :deviceId")
    suspend fun getAttrValue(deviceId: String): DeviceAttributeValueEntity?
}
