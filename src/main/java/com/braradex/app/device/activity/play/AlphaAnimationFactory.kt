/*
 * Supplies a new fade-in AlphaAnimation on every call, so callers never share one instance.
 */
package com.braradex.app.device.activity.play

import android.view.animation.AlphaAnimation

/**
 * showAlphaAnimation 使用的渐显动画工厂：透明度 0→1，时长 600ms，结束后保持最终状态。
 */
internal object AlphaAnimationFactory : () -> AlphaAnimation {
    override operator fun invoke(): AlphaAnimation {
        val alphaAnim = AlphaAnimation(0f, 1f)
        alphaAnim.duration = 600
        // Keeps the view at alpha 1 once the animation ends instead of snapping back to
        // transparent.
        alphaAnim.fillAfter = true
        return alphaAnim
    }
}
