/*
 * Requests an ordinary screenshot from the player view and routes the resulting file to a new
 * ShotScreenHandler for display.
 */
package com.braradex.app.device.activity.play

/**
 * 发起普通截图的入口：把 [ShotScreenHandler] 作为结果回调传给播放器的 screenshot。
 */
internal class ScreenshotRequester(
    private val activity: CameraPlayActivity,
) : () -> Unit {
    override fun invoke() {
        val playView = activity.binding.playerView
        playView.screenshot(callback = ShotScreenHandler(activity))
    }
}
