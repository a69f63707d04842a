/*
 * Room access to device attribute rows keyed by muteId. It follows the same insert, upsert and
 * update rules as the attribute value DAO and adds a full clear.
 */
package com.braradex.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.braradex.core.data.database.model.DeviceAttributeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceAttributeDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttribute(attributeEntity: DeviceAttributeEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttributes(attributeEntity: List<DeviceAttributeEntity>): MutableList<Long>

    @Upsert
    suspend fun upsertAttributes(attributeEntity: List<DeviceAttributeEntity>): MutableList<Long>

    /**
     * Rows are matched by primary key, and rows with no stored match are skipped without error.
     */
    @Update
    suspend fun updateAttributes(attributeEntity: List<DeviceAttributeEntity>)

    @Query("DELETE FROM DeviceAttributeEntity")
    suspend fun deleteAll()

    /**
     * Emits null while no row has this muteId, then emits again whenever the table is written,
     * even by changes to other rows. If several rows match, only the first is returned.
     */
    @Query("SELECT * FROM DeviceAttributeEntity WHERE muteId = :deviceId")
    fun getAttributeFlow(deviceId: String): Flow<DeviceAttributeEntity?>

    @Query("SELECT * FROM DeviceAttributeEntity WHERE muteId = :deviceId")
    suspend fun getAttribute(deviceId: String): DeviceAttributeEntity?
}
