/*
 * Room access to device rows, keyed by uid and grouped by userId. It offers batch writes,
 * single-field updates, counts and reads, each either once or as a Flow that re-emits when the
 * table changes. The two relation reads return a device together with its attribute or attribute
 * value data.
 */
package com.braradex.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.braradex.core.data.database.model.DeviceAndAttrEntity
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import com.braradex.core.data.database.model.DeviceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one, so the row is rewritten whole
     * rather than updated in place as upsertDevices does.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeviceList(devices: List<DeviceEntity>): MutableList<Long>

    @Query("DELETE FROM DeviceEntity")
    suspend fun deleteAllDevices()

    @Update
    suspend fun updateDevices(devices: List<DeviceEntity>)

    @Upsert
    suspend fun upsertDevices(devices: List<DeviceEntity>): MutableList<Long>

    /**
     * Room expands the list into one placeholder per id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM DeviceEntity WHERE uid in (:ids)")
    suspend fun deleteDevices(ids: List<String>)

    @Query("SELECT COUNT(uid) FROM DeviceEntity WHERE userId = :userId")
    suspend fun deviceListCount(userId: String): Long

    @Query("SELECT COUNT(uid) FROM DeviceEntity WHERE userId = :userId")
    fun deviceListCountFlow(userId: String): Flow<Long>

    @Query("SELECT * FROM DeviceEntity WHERE userId = :userId")
    fun getDeviceListFlow(userId: String): Flow<List<DeviceEntity>>

    /**
     * This read is neither suspend nor a Flow, so it blocks the caller. DatabaseModule's builder
     * does not allow main-thread queries, so Room throws if this is called on the main thread.
     */
    @Query("SELECT * FROM DeviceEntity WHERE userId = :userId")
    fun getDeviceList(userId: String): List<DeviceEntity>

    @Query("SELECT * FROM DeviceEntity WHERE uid = :deviceId")
    fun getDeviceFlow(deviceId: String): Flow<DeviceEntity?>

    @Query("SELECT * FROM DeviceEntity WHERE uid = :deviceId")
    suspend fun getDevice(deviceId: String): DeviceEntity?

    @Transaction
    @Query("SELECT * FROM DeviceEntity WHERE uid = :deviceId")
    fun getDeviceAndAttrFlow(deviceId: String): Flow<DeviceAndAttrEntity?>

    @Transaction
    @Query("SELECT * FROM DeviceEntity WHERE uid = :deviceId")
    fun getDeviceAndAttrValueFlow(deviceId: String): Flow<DeviceAndAttrValueEntity?>

    /**
     * An unknown uid changes nothing and raises no error.
     */
    @Query("UPDATE DeviceEntity SET isOpen = :isOpen WHERE uid = :deviceId")
    suspend fun updateOpenState(deviceId: String, isOpen: Boolean)

    @Query("UPDATE DeviceEntity SET isOnline = :online WHERE uid = :deviceId")
    suspend fun updateOnLineState(deviceId: String, online: Boolean)

    @Query("UPDATE DeviceEntity SET name = :name WHERE uid = :deviceId")
    suspend fun updateName(deviceId: String, name: String)
}
