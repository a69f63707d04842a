package com.braradex.core.ui.widget.recyclerwheelview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braradex.core.ui.databinding.ViewPaddingRecyclerWheelViewBinding

/**
 * Padding type fills the blank rows before the first and after the last item, so the ends can
 * reach the selection row.
 */
private const val typePadding = 0//用来显示最前和最后的padding
private const val typeItem = 1//用来显示中间的item

/**
 * Adapter of a RecyclerWheelView: the data rows between one padding row at each end; rows are
 * styled as selected or normal by notifyScroll, and onSelected reports the item the wheel stopped on.
 */
abstract class RecyclerWheelViewAdapter<T> internal constructor(
    protected val items: List<T>,
    internal val itemInfo: RecyclerWheelViewItemInfo,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val itemHeight: Int get() = itemInfo.wheelItemHeight

    var selectedIndex = 0
        private set

    fun dataCount() = items.size

    /** Restyles the rows for the scroll position y; the selection follows the nearest item. */
    fun notifyScroll(y: Int) {
        val index = if (itemHeight == 0) 0 else ((y + itemHeight / 2) / itemHeight).coerceIn(0, (items.size - 1).coerceAtLeast(0))
        if (index != selectedIndex) {
            val old = selectedIndex
            selectedIndex = index
            notifyItemChanged(old + 1)
        }
        notifyItemChanged(index + 1)
    }

    internal abstract fun onSelected(index: Int)

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T, selected: Boolean)

    abstract fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun getItemCount() = items.size + 2

    override fun getItemViewType(position: Int) = if (position == 0 || position == items.size + 1) typePadding else typeItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeItem) return createItemHolder(parent)
        val padding = ViewPaddingRecyclerWheelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        padding.layoutParams = padding.layoutParams.apply { height = itemHeight }
        return object : RecyclerView.ViewHolder(padding) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeItem) bindItem(holder, items[position - 1], position - 1 == selectedIndex)
    }
}
