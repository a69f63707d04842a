/*
 * Declares the Room database over the four device and user entities, at schema version 1 with no
 * auto-migrations. It exposes one abstract getter per DAO, which Room implements in generated
 * code.
 */
package com.braradex.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.braradex.core.data.database.dao.DeviceAttrValueDao
import com.braradex.core.data.database.dao.DeviceAttributeDao
import com.braradex.core.data.database.dao.DeviceDao
import com.braradex.core.data.database.dao.UserDao
import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.database.model.UserEntity
import com.braradex.core.data.database.util.AttributeValueConverter

/**
 *
 * @property userDao
 * @constructor Create empty Latte data base
 */
@Database(
    entities = [DeviceEntity::class, UserEntity::class, DeviceAttributeEntity::class, DeviceAttributeValueEntity::class],
    version = 1,
    autoMigrations = []
)
/**
 * The converter applies database-wide, so an entity field or query parameter of a type it handles
 * can be used in any of the four tables.
 */
@TypeConverters(AttributeValueConverter::class)
abstract class LatteDataBase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun userDao(): UserDao
    abstract fun deviceAttributeDao(): DeviceAttributeDao
    abstract fun deviceAttrValueDao(): DeviceAttrValueDao
}
