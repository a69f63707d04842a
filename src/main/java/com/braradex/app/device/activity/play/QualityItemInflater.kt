/*
 * Inflates the single filter row layout that is used for each entry in the quality list.
 */
package com.braradex.app.device.activity.play

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding

private object QualityItemInflater : (Context, ViewGroup) -> LayoutSingleFilterItemBinding {
    override fun invoke(context: Context, parent: ViewGroup): LayoutSingleFilterItemBinding {
        // Passing parent with false gives the row the parent's layout params without attaching it
        // to the parent.
        return LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
