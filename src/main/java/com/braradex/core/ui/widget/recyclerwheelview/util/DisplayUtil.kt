/*
 * Converts dp and sp values to pixels using the system display density and font scale.
 */
package com.braradex.core.ui.widget.recyclerwheelview.util

import android.content.res.Resources

/*
 * 一些单位的转换
 */
fun dp2px(dp: Float): Float = Resources.getSystem().displayMetrics.density * dp

fun sp2px(sp: Float): Float = Resources.getSystem().displayMetrics.scaledDensity * sp
