/*
 * Starts recording on the player view, passing a fresh ScreenRecordStateHandler for this activity
 * to receive the outcome.
 */
package com.braradex.app.device.activity.play

/**
 * 发起录像的入口：把 [ScreenRecordStateHandler] 作为回调传给播放器的 screenRecord。
 */
internal class ScreenRecordStarter(
    private val activity: CameraPlayActivity,
) : () -> Unit {
    override operator fun invoke() {
        activity.binding.playerView.screenRecord(ScreenRecordStateHandler(activity))
    }
}
