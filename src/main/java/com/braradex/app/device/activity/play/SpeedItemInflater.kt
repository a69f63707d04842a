/*
 * Inflates a speed list row with the same binding as the quality rows and does not attach it to
 * parent.
 */
package com.braradex.app.device.activity.play

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding

private object SpeedItemInflater : (Context, ViewGroup) -> LayoutSingleFilterItemBinding {
    override fun invoke(context: Context, parent: ViewGroup): LayoutSingleFilterItemBinding {
        return LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
