/*
 * Property delegate on an IMMKVOwner that reads and writes through the supplied decode and encode
 * functions, keyed by key or, when key is null, by the property name; encode's Boolean result is
 * discarded.
 */
package com.braradex.core.common.mmkv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVProperty<V>(
    private val decode: (String) -> V,
    private val encode: (Pair<String, V>) -> Boolean,
    var key: String? = null
) : ReadWriteProperty<IMMKVOwner, V> {

    override fun getValue(thisRef: IMMKVOwner, property: KProperty<*>): V {
        return decode(key ?: property.name)
    }

    override fun setValue(thisRef: IMMKVOwner, property: KProperty<*>, value: V) {
        encode((key ?: property.name) to value)
    }
}
