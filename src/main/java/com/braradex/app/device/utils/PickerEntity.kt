/*
 * Picker row; defaults make an empty row. isEmpty treats null as empty too.
 */
package com.braradex.app.device.utils

data class PickerEntity<T>(val data: T? = null, @ItemType val itemType: Int = PickerAdapter.EMPTY_TYPE) {
    companion object {
        fun <T> PickerEntity<T>?.isEmpty(): Boolean {
            return this == null || this.itemType == PickerAdapter.EMPTY_TYPE
        }
    }
}
