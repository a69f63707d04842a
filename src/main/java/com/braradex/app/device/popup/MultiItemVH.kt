package com.braradex.app.device.popup

import androidx.recyclerview.widget.RecyclerView
import com.braradex.app.device.databinding.LayoutMultiFilterItemBinding

/** A row of the multi-select list. */
class MultiItemVH(val binding: LayoutMultiFilterItemBinding) : RecyclerView.ViewHolder(binding.root)
