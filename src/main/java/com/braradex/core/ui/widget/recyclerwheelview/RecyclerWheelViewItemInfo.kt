/*
 * Bundles the selected and normal row styling plus the row height, which the wheel adapter reads
 * as its itemHeight.
 */
package com.braradex.core.ui.widget.recyclerwheelview

import android.graphics.drawable.Drawable

internal data class RecyclerWheelViewItemInfo(
    val wheelSelectedItemTextColor: Int,
    val wheelSelectedItemTextSize: Int,
    val wheelSelectedItemBackground: Drawable?,
    val wheelNormalTextSize: Int,
    val wheelNormalTextColor: Int,
    val wheelItemHeight: Int,
    val wheelNormalItemBackground: Drawable?
)
