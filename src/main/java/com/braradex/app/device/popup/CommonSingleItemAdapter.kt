/*
 * Serves as the base adapter for single-choice lists that use the single-filter row layout: it
 * inflates that layout for each row and highlights the row whose position equals selectedIndex,
 * while subclasses fill in the row content before calling up.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding

abstract class CommonSingleItemAdapter<T> :
    CommonSinglePopup.SingleBaseAdapter<T, LayoutSingleFilterItemBinding>() {

    override fun onBindViewHolder(
        holder: CommonSinglePopup.SingleVH<LayoutSingleFilterItemBinding>,
        position: Int,
        item: T?
    ) {
        item ?: return

        // 设置选中状态
        LogUtils.e("selectedIndex>>>>>",selectedIndex)
        // A selectedIndex of -1 matches no position, so no row appears selected.
        holder.binding.root.isSelected = position == selectedIndex
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): CommonSinglePopup.SingleVH<LayoutSingleFilterItemBinding> {
        return CommonSinglePopup.SingleVH(
            LayoutSingleFilterItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
