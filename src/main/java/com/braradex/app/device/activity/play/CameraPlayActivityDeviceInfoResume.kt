/*
 * Resumes the player view when invoked, but does nothing while the activity is paused.
 */
package com.braradex.app.device.activity.play

class CameraPlayActivityDeviceInfoResume(private val activity: CameraPlayActivity) : () -> Unit {
    override fun invoke() {
        if(!activity.isOnPause) {
            activity.binding.playerView.onResume()
        }
    }
}
