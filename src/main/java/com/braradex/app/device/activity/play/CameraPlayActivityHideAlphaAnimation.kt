/*
 * Builds a new fade-out on each call, from opaque to transparent over 600 ms; fillAfter keeps the
 * view transparent once it ends.
 */
package com.braradex.app.device.activity.play

import android.view.animation.AlphaAnimation

object CameraPlayActivityHideAlphaAnimation : () -> AlphaAnimation {
    override fun invoke(): AlphaAnimation {
        val anim = AlphaAnimation(1f, 0f)
        anim.duration = 600
        anim.fillAfter = true
        return anim
    }
}
