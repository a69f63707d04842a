/*
 * Binds MultiEntity items into filter rows. The caller's convertLabel builds each label from the
 * item and its position. The item's isSelected flag drives the row's selected state.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.databinding.LayoutMultiFilterItemBinding

class MultiItemAdapter <T>(
    private val convertLabel: (MultiEntity<T>, Int) -> String
) : BaseQuickAdapter<MultiEntity<T>, MultiItemVH>() {

    override fun onBindViewHolder(holder: MultiItemVH, position: Int, item: MultiEntity<T>?) {
        // A null item leaves the row as it was bound before.
        item ?: return
        holder.binding.text1.text = convertLabel.invoke(item, position)
        // The selected state is put on the root view, so the layout's state-based styling can
        // reflect it.
        holder.binding.root.isSelected = item.isSelected
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): MultiItemVH {
        return MultiItemVH(
            LayoutMultiFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

}
