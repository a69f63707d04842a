package com.braradex.core.ui.ktx

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.SeekBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Makes the view visible and fades it in. isVisible is true at once; clearAnimation() ends the fade.
 */
fun View.showAlphaAnimation(duration: Long = 300L) {
    visibility = View.VISIBLE
    startAnimation(AlphaAnimation(0f, 1f).also { it.duration = duration })
}

/**
 * Fades the view out and leaves it GONE. isVisible is false at once (a view keeps being drawn
 * while it animates); clearAnimation() ends the fade.
 */
fun View.hideAlphaAnimation(duration: Long = 300L) {
    startAnimation(AlphaAnimation(1f, 0f).also { it.duration = duration })
    visibility = View.GONE
}

/**
 * The seek bar's progress on every change, the user's and the code's, but never below [min].
 */
fun SeekBar.onProgressChangedFlow(min: Int = 0): Flow<Int> = callbackFlow {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            trySend(progress.coerceAtLeast(min))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    })
    awaitClose { setOnSeekBarChangeListener(null) }
}
