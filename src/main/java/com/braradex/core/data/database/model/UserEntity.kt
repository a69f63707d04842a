/*
 * Describes one user row that Room stores in braradex_user, keyed by an integer user id. Its
 * optional avatar and extra text both default to empty.
 */
package com.braradex.core.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "braradex_user")
data class UserEntity(
    @PrimaryKey @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "user_account") val accountName: String,
    @ColumnInfo(name = "user_nickname") val nickName: String,
    @ColumnInfo(name = "avatar") val icon: String? = "",
    @ColumnInfo(name = "extra") val extra: String? = ""
)
