/*
 * Binds popup list rows whose items are pairs, using the first value as the row's label.
 */
package com.braradex.app.device.activity.settings

import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.popup.CommonSingleItemAdapter
import com.braradex.app.device.popup.CommonSinglePopup

class SleepItemAdapter : CommonSingleItemAdapter<Pair<Int, Int>>() {
    override fun onBindViewHolder(
        holder: CommonSinglePopup.SingleVH<LayoutSingleFilterItemBinding>,
        position: Int,
        item: Pair<Int, Int>?
    ) {
        // Null items return early, so neither the base binding nor the label update runs.
        if (item == null) return
        // Base binding runs first, so the text set below is the last write to text1.
        super.onBindViewHolder(holder, position, item)
        // The first value of the pair is a string resource id
        holder.binding.text1.setText(item.first)
    }
}
