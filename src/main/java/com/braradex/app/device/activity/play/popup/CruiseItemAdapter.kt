/*
 * Shows cruise tracks as list rows and highlights the row whose index equals selectedIndex.
 * Indices -1 and -2 get their own title, summary and icon. Any other index gets the custom title
 * with the number appended. Setting selectedIndex rebinds every row, so the highlight and the
 * state text move together.
 */
package com.braradex.app.device.activity.play.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutItemCustomCruiseBinding
import com.brirolin.core.universal.instructions.CruiseInstruction

class CruiseItemAdapter : BaseQuickAdapter<CruiseInstruction.Track, CruiseItemVH>() {

    // Short.MIN_VALUE stands for no selected track
    var selectedIndex: Short = Short.MIN_VALUE
        set(value) {
            field = value
            // Skips the notify while the list is empty; with items, the whole range is rebound
            // because the old and new selected rows are not tracked.
            if (itemCount > 0) {
                notifyItemRangeChanged(0, itemCount)
            }
        }

    override fun onBindViewHolder(holder: CruiseItemVH, position: Int, item: CruiseInstruction.Track?) {
        item?.let {
            // Example: index 3 gives the custom-title string followed by "3"; -1 and -2 give their
            // fixed titles.
            holder.binding.title.text = when (it.index) {
                (-1).toShort() -> context.getString(R.string.device_cruise_normal_title)
                (-2).toShort() -> context.getString(R.string.device_cruise_line_title)
                else -> context.getString(R.string.device_cruise_custom_title) + it.index
            }
            holder.binding.summary.text = when (it.index) {
                (-1).toShort() -> context.getString(R.string.device_cruise_normal_summary)
                (-2).toShort() -> context.getString(R.string.device_cruise_line_summary)
                else -> ""
            }
            val icon = when (it.index) {
                (-1).toShort() -> R.mipmap.ic_cruise
                (-2).toShort() -> R.mipmap.ic_cruise_line
                else -> R.mipmap.ic_cruise_custom
            }
            holder.binding.icon.setImageResource(icon)
            // The summary shows only for negative indices; non-negative rows carry empty summary
            // text and keep it hidden.
            holder.binding.summary.isVisible = it.index < 0
            // The Short comparison means the default Short.MIN_VALUE highlights no row unless a
            // track carries that exact index.
            holder.binding.root.isSelected = it.index == selectedIndex

            holder.binding.tvCruiseState.setText(if (it.index == selectedIndex) R.string.cruise_state_doing else R.string.cruise_state_normal)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CruiseItemVH {
        return CruiseItemVH(LayoutItemCustomCruiseBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
