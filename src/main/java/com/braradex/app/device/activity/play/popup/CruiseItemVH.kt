package com.braradex.app.device.activity.play.popup

import androidx.recyclerview.widget.RecyclerView
import com.braradex.app.device.databinding.LayoutItemCustomCruiseBinding

/**
 * One row of the cruise popup's list, holding its binding for [CruiseItemAdapter].
 */
class CruiseItemVH(val binding: LayoutItemCustomCruiseBinding) : RecyclerView.ViewHolder(binding.root)
