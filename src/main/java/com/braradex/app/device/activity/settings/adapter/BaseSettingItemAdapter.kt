/*
 * Base adapter for single-choice setting lists that inflates a shared select-item row for every
 * type T and keeps one selected index. Subclasses bind each item to the row and read
 * selectedPosition to mark the chosen one.
 */
package com.braradex.app.device.activity.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.databinding.LayoutCommonSelectItemBinding

abstract class BaseSettingItemAdapter<T> :
    BaseQuickAdapter<T, BaseSettingItemAdapter.VM>() {

    /**
     * The value -1 means nothing is selected. Every assignment redraws all rows through
     * notifyDataSetChanged, even when the index is unchanged.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VM {
        val binding = LayoutCommonSelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VM(binding)
    }

    /**
     * If no item matches, indexOfFirst yields -1, so the selection is cleared rather than left as
     * it was.
     */
    fun setSelectedOfFirst(predicate: (T) -> Boolean) {
        selectedPosition = getPositionOfFirst(predicate)
    }

    fun getPositionOfFirst(predicate: (T) -> Boolean): Int {
        return items.indexOfFirst(predicate)
    }

    /**
     * This is null when nothing is selected or when the index lies outside the current items, for
     * example after the list shrinks.
     */
    val selectedData get() = items.getOrNull(selectedPosition)

    class VM(internal val binding: LayoutCommonSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
