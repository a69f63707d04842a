/*
 * A popup row: a label string resource plus a text color, black90 unless given.
 */
package com.braradex.app.device.popup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.braradex.core.ui.R

data class CommonActionItem(
    @StringRes val label: Int,
    @ColorRes val color: Int = R.color.black90
)
