/*
 * Lets Room store a Map<String, Any> column as JSON text, serialising it with Gson on write and
 * parsing it back on read.
 */
package com.braradex.core.data.database.util

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class AttributeValueConverter {

    @TypeConverter
    fun mapToString(map: Map<String, Any>): String {
        return GsonUtils.toJson(map)
    }

    @TypeConverter
    fun stringToMap(data: String): Map<String, Any> {
        return try {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            GsonUtils.fromJson<Map<String, Any>>(data, type)
        } catch (_: Exception) {
            // Malformed JSON yields an empty map, so a bad row is read instead of failing the
            // query.
            mutableMapOf()
        }
    }

}
