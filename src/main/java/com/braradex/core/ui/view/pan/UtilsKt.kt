/*
 * Hit-tests a touch point against circular shapes: insideCircle compares the Euclidean distance
 * from a center with a radius, while insideArc tests only the touch's angle around the bounds
 * center, not its distance.
 */
package com.braradex.core.ui.view.pan

import android.graphics.RectF
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

fun MotionEvent.insideArc(
    bounds: RectF,
    startAngle: Float,
    sweepAngle: Float
): Boolean {
    // Screen y grows downward, so atan2 yields degrees in (-180, 180] increasing clockwise from
    // the positive x-axis.
    val angleFromHorizontal =
        Math.toDegrees(atan2((y - bounds.centerY()).toDouble(), (x - bounds.centerX()).toDouble())).toFloat()
    return angleBetween(startAngle, startAngle + sweepAngle, angleFromHorizontal)
}

fun MotionEvent.insideCircle(cx: Float, cy: Float, radius: Float): Boolean {
    return sqrt((cx.toDouble() - x).pow(2) + (cy.toDouble() - y).pow(2)) <= radius
}

/**
 * Checks whether [angle] lies on the arc from [startAngle] to [endAngle],
 * with all angles normalized to [0, 360) and arcs allowed to wrap past 0.
 */
private fun angleBetween(startAngle: Float, endAngle: Float, angle: Float): Boolean {
    val finalAngle = (angle + 360f) % 360f
    val finalStartAngle = (startAngle + 360f) % 360f
    val finalEndAngle = (endAngle + 360f) % 360f

    return if (finalStartAngle <= finalEndAngle) {
        finalAngle in finalStartAngle..finalEndAngle
    } else {
        // Wrapped arc: start 300 and sweep 90 give end 30, so angle 10 passes through the second
        // test.
        finalAngle >= finalStartAngle || finalAngle <= finalEndAngle
    }
}
