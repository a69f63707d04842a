/*
 * Describes one selectable option: its type, icon and text resources, plus an optional parent id
 * and nested options.
 */
package com.braradex.app.device.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ChooseEntity(
    val type: ChooseType,
    val parentId: Int? = null,
    @DrawableRes val icon: Int,
    @StringRes val labelResId: Int,
    @StringRes val summaryResId: Int,
    val stubConfig: List<ChooseEntity>? = null
)
