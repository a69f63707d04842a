/*
 * Callable wrapper that asks the activity's cloud view model to replay.
 */
package com.braradex.app.device.activity.play

class CameraPlayActivityCloudPlaybackAction(private val activity: CameraPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.cloudVM.replay()
    }
}
