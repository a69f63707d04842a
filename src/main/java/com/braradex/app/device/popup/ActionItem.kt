/*
 * Pairs an ActionItemType constant with drawable icon and string title resource ids.
 */
package com.braradex.app.device.popup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionItem(
    @ActionItemType
    val type: Int,
    @DrawableRes
    val iconResId: Int,
    @StringRes
    val titleResId: Int,
)
