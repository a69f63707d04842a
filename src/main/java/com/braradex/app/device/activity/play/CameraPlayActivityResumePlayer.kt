/*
 * Callable that resumes the activity's player view with no check on whether the activity is
 * paused.
 */
package com.braradex.app.device.activity.play

class CameraPlayActivityResumePlayer(private val activity: CameraPlayActivity): () -> Unit {
    override fun invoke() {
        activity.binding.playerView.onResume()
    }
}
