/*
 * Each function pairs a decoder and an encoder for one value type on the owner's kv and wraps
 * them, with the optional key, in an MMKVProperty whose writer receives a key and value pair.
 */
package com.braradex.core.common.mmkv

import android.os.Parcelable

/*
 * Property delegates over the owner's MMKV store: the property name is the key unless one is
 * given, and an absent key reads as the default.
 */

fun IMMKVOwner.mmkvString(default: String = "", key: String? = null) =
    MMKVProperty({ kv.decodeString(it, default) ?: default }, { kv.encode(it.first, it.second) }, key)

fun IMMKVOwner.mmkvBool(default: Boolean = false, key: String? = null) =
    MMKVProperty({ kv.decodeBool(it, default) }, { kv.encode(it.first, it.second) }, key)

fun IMMKVOwner.mmkvInt(default: Int = 0, key: String? = null) =
    MMKVProperty({ kv.decodeInt(it, default) }, { kv.encode(it.first, it.second) }, key)

/**
 * Reified T supplies the class MMKV needs to rebuild the Parcelable, and a null decode also falls
 * back to default.
 */
inline fun <reified T : Parcelable> IMMKVOwner.mmkvParcelable(default: T, key: String? = null) =
    MMKVProperty({ kv.decodeParcelable(it, T::class.java, default) ?: default }, { kv.encode(it.first, it.second) }, key)
