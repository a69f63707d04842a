/*
 * Base adapter for picker lists whose rows are PickerEntity values. addPickerData puts one empty
 * row before and after the real rows. For example, three items become five rows, which gives the
 * first and last real item room to sit in the selection slot.
 */
package com.braradex.app.device.utils

import com.chad.library.adapter.base.BaseMultiItemAdapter

abstract class PickerAdapter<T> : BaseMultiItemAdapter<PickerEntity<T>>() {

    fun addPickerData(data: List<PickerEntity<T>>) {
        val list = ArrayList<PickerEntity<T>>()
        list.add(createEmpty())
        list.addAll(data)
        list.add(createEmpty())
        submitList(list)
    }

    companion object {
        /** 只有item條目，代表是有資料的，也是通用布局 */
        const val ITEM_TYPE = 0

        /** 只有空白條目的布局 */
        const val EMPTY_TYPE = 1

        /**
         * Uses PickerEntity's defaults: null data with EMPTY_TYPE.
         */
        fun <T> createEmpty(): PickerEntity<T> = PickerEntity()
        fun <T> createItem(data: T): PickerEntity<T> = PickerEntity(data, ITEM_TYPE)
    }
}
