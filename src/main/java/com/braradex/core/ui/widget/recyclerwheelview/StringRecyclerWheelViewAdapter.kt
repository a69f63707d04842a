/*
 * Binds a list of strings into the rows of a wheel. Each row is inflated at the wheel's fixed item
 * height and styled by the selected flag the base adapter passes in. Picking an index hands the
 * string at that index to the callback.
 */
package com.braradex.core.ui.widget.recyclerwheelview

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braradex.core.ui.databinding.ViewNorRecyclerWheelViewBinding

/**
 * Shows strings, the selected one in the selected text style and background.
 */
internal class StringRecyclerWheelViewAdapter(
    items: List<String>,
    itemInfo: RecyclerWheelViewItemInfo,
    private val onSelectedString: (String) -> Unit,
) : RecyclerWheelViewAdapter<String>(items, itemInfo) {

    override fun onSelected(index: Int) {
        // An index outside items, such as -1 or items.size, calls nothing.
        items.getOrNull(index)?.let(onSelectedString)
    }

    override fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewNorRecyclerWheelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Inflated with the parent but not attached, so layoutParams come from the parent. The
        // height is overwritten with itemHeight so every row has the same height.
        binding.root.layoutParams = binding.root.layoutParams.apply { height = itemHeight }
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: String, selected: Boolean) {
        val text = ViewNorRecyclerWheelViewBinding.bind(holder.itemView).tvContent
        text.text = item
        text.setTextColor(if (selected) itemInfo.wheelSelectedItemTextColor else itemInfo.wheelNormalTextColor)
        // COMPLEX_UNIT_PX treats the itemInfo sizes as pixels, not sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (if (selected) itemInfo.wheelSelectedItemTextSize else itemInfo.wheelNormalTextSize).toFloat())
        // Both branches set the background, so a recycled row that was selected loses its selected
        // look.
        holder.itemView.background = if (selected) itemInfo.wheelSelectedItemBackground else itemInfo.wheelNormalItemBackground
    }
}
