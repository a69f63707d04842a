/*
 * Starts hideAlphaAnimation on videoShotShow only when id is 0, and any other id does nothing.
 */
package com.braradex.app.device.activity.play

private suspend fun showShotScreenAnimation(activity: CameraPlayActivity, id: Long) {
    if (id == 0L) {
        activity.binding.videoShotShow.startAnimation(activity.hideAlphaAnimation)
    }
}
