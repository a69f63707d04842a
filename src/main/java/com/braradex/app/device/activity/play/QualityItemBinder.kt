/*
 * Binds a live resolution to a single filter row by showing that resolution's label string
 * resource in text1.
 */
package com.braradex.app.device.activity.play

import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.utils.asLabelResId
import com.brirolin.core.media.source.impl.live.LiveResolutions

private object QualityItemBinder : (LayoutSingleFilterItemBinding, LiveResolutions, Int) -> Unit {
    override fun invoke(
        binding: LayoutSingleFilterItemBinding,
        item: LiveResolutions,
        position: Int
    ) {
        // position is ignored, so the label depends only on the item.
        binding.text1.setText(item.asLabelResId())
    }
}
