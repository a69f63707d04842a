/*
 * Wraps a value with a type tag and a mutable selection flag for a filter list.
 */
package com.braradex.app.device.popup

data class MultiEntity<T>(
    val type: String = TYPE_MULTI,
    val data: T,
    var isSelected: Boolean = false
) {
    companion object {
        const val TYPE_ALL = "_all_"
        const val TYPE_MULTI = "_multi_"
    }
}
