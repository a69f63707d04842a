/*
 * Parses a JSON string into a string-keyed map through GsonUtils. Any exception thrown while
 * parsing is caught and yields an empty map, so callers never see a parse error.
 */
package com.braradex.core.common.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * The anonymous TypeToken subclass keeps the generic map type at runtime, which a plain class
 * object would lose.
 */
fun String.toAnyMap(): Map<String, Any> {
    return try {
        GsonUtils.fromJson<Map<String, Any>>(this, object : TypeToken<Map<String, Any>>() {}.type)
    } catch (e: Exception) {
        mapOf()
    }
}

fun String.toAnyMutableMap(): MutableMap<String, Any> {
    return try {
        GsonUtils.fromJson<MutableMap<String, Any>>(this, object : TypeToken<MutableMap<String, Any>>() {}.type)
    } catch (e: Exception) {
        mutableMapOf()
    }

}

fun String.toStringMutableMap(): MutableMap<String, String> {
    return try {
        GsonUtils.fromJson<MutableMap<String, String>>(this, object : TypeToken<MutableMap<String, String>>() {}.type)
    } catch (e: Exception) {
        mutableMapOf()
    }

}
