/*
 * Dagger providers that take each DAO from the shared LatteDataBase and bundle the three device
 * DAOs into a DaoWrapper. The database itself comes from DatabaseModule. These providers are
 * unscoped, so Dagger calls them on every injection, while the database stays a singleton.
 */
package com.braradex.core.data.database

import com.braradex.core.data.database.dao.DeviceAttrValueDao
import com.braradex.core.data.database.dao.DeviceAttributeDao
import com.braradex.core.data.database.dao.DeviceDao
import com.braradex.core.data.database.dao.UserDao
import dagger.Module
import dagger.Provides

/**
 * 数据库模块
 *
 * @constructor Create empty Database module
 */
@Module
object DaoModule {

    @Provides
    fun providesDeviceDao(dataBase: LatteDataBase): DeviceDao {
        return dataBase.deviceDao()
    }

    @Provides
    fun providesDeviceAttributeDao(dataBase: LatteDataBase): DeviceAttributeDao {
        return dataBase.deviceAttributeDao()
    }

    @Provides
    fun providesDeviceAttrValueDao(dataBase: LatteDataBase): DeviceAttrValueDao {
        return dataBase.deviceAttrValueDao()
    }

    @Provides
    fun providesUserDao(dataBase: LatteDataBase): UserDao {
        return dataBase.userDao()
    }

    /**
     * UserDao is left out of the wrapper, so code that needs it injects UserDao directly.
     */
    @Provides
    fun providesDeviceDaoWrapper(
        deviceDao: DeviceDao,
        deviceAttributeDao: DeviceAttributeDao,
        deviceAttrValueDao: DeviceAttrValueDao
    ): DaoWrapper {
        return DaoWrapper(deviceDao, deviceAttributeDao, deviceAttrValueDao)
    }
}
