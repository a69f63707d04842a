package com.braradex.app.device.activity.settings

import androidx.annotation.StringRes

/**
 * A summeryResId of 0 means the item has no summary text.
 */
data class NightVisionItem<T>(val titleResId: Int,
                              @StringRes val summeryResId:Int = 0,
                              val mode: T)
