package com.braradex.core.data.database

import com.braradex.core.data.database.dao.DeviceAttrValueDao
import com.braradex.core.data.database.dao.DeviceAttributeDao
import com.braradex.core.data.database.dao.DeviceDao

/**
 * 封装DAO
 *
 * @property deviceDao
 * @constructor Create empty Dao wrapper
 */
class DaoWrapper constructor(
    val deviceDao: DeviceDao,
    val deviceAttributeDao: DeviceAttributeDao,
    val deviceAttrValueDao: DeviceAttrValueDao,
)
