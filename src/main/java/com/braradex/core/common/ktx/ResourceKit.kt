/*
 * Wraps ContextCompat lookups of colors and drawables, and computes a view's rectangle in window
 * coordinates.
 */
package com.braradex.core.common.ktx

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/**
 * Bounds of this view in window coordinates, sized by its measured dimensions.
 */
inline fun View.atViewRect(): Rect {
    val location = intArrayOf(0, 0)
    getLocationInWindow(location)
    val x = location[0]
    val y = location[1]
    // Uses the measured size rather than the laid-out size, so before measurement the rect is
    // empty. A view at (10, 20) measured 100 by 50 gives (10, 20, 110, 70).
    return Rect(x, y, x + measuredWidth, y + measuredHeight)
}
