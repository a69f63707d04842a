/*
 * Room access to the user table by accountName: insert once, observe, and rename.
 */
package com.braradex.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braradex.core.data.database.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * A conflict on a key throws instead of overwriting. The returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertUser(user: UserEntity): Long

    @Query("SELECT * FROM UserEntity WHERE accountName = :accountName")
    fun getUserFlow(accountName: String): Flow<UserEntity?>

    @Query("UPDATE UserEntity SET nickName = :nickName WHERE accountName = :accountName")
    suspend fun updateNickName(accountName: String, nickName: String)
}
