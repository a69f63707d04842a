package com.braradex.app.device.activity.settings

import androidx.annotation.StringRes

/**
 * A summaryRes of 0 means the item has no summary text.
 */
data class NightVisionItem<T>(val titleRes: Int,
                              @StringRes val summaryRes:Int = 0,
                              val mode: T)
