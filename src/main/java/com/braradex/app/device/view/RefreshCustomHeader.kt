/*
 * A pull-to-refresh header for SmartRefreshLayout that spins a loading icon. While the user drags,
 * the icon's rotation follows the pull percentage. On release, onReleased calls onStartAnimator,
 * which starts a long ViewPropertyAnimator rotation. onFinish snaps the icon back to 0° and hides
 * it, and detaching cancels any rotation still running.
 */
package com.braradex.app.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.braradex.app.device.databinding.LayoutRefreshCustomHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/*
*
* description:自定义刷新头部
*/
class RefreshCustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): SimpleComponent(context, attrs, defStyleAttr),
    RefreshHeader  {
    private val rotationAnimation: RotateAnimation by lazy {
        RotateAnimation(0f, 360f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }
    private val binding: LayoutRefreshCustomHeaderBinding = LayoutRefreshCustomHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null interpolator makes the property animator run at a linear, constant speed rather
        // than easing in and out.
        binding.icLoading.animate().setInterpolator(null)
    }
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        if (isDragging){
            binding.icLoading.visibility = View.VISIBLE
            // Example: half the pull distance (percent 0.5) gives 180°, and a full pull gives one
            // whole turn.
            binding.icLoading.rotation = 360 * percent
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

        binding.icLoading.visibility = View.VISIBLE
        // A rotation of 36000° over 100000 ms is 100 turns at one turn per second. This keeps the
        // icon spinning through a normal refresh without an infinite animation.
        binding.icLoading.animate().rotation(360 * 100f).setDuration(1000 * 100)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // A zero-duration animation to 0° replaces the running spin and resets the icon at once.
        binding.icLoading.animate().rotation( 0f).setDuration(0)
        binding.icLoading.visibility = View.GONE
        // The returned value is the delay in milliseconds that the refresh layout waits before
        // closing the header.
        return 500
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        onStartAnimator(refreshLayout, height, maxDragHeight)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the long rotation from running on a view that is no longer shown.
        binding.icLoading.animate().cancel()
    }

}
