/*
 * Builds the Room database once per app, stored in the file named latte-db and created from the
 * application context so that it holds no Activity.
 */
package com.braradex.core.data.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * 数据库模块
 *
 * @constructor Create empty Database module
 */
@Module
object DatabaseModule {

    @Provides
    @Singleton
    fun providesLatteDatabase(@ApplicationContext context: Context): LatteDataBase {
        return Room.databaseBuilder(context, LatteDataBase::class.java, "latte-db").build()
    }

}
