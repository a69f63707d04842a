/*
 * Bridges the player's callback-based thumbnail capture to a coroutine: the given continuation
 * goes into a new ThumbnailBitmapSaver, which resumes it after the bitmap is saved.
 */
package com.braradex.app.device.activity.play

import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.CancellableContinuation

/**
 * 发起缩略图截图的入口：把带有 [continuation] 的 [ThumbnailBitmapSaver] 传给播放器的 screenshotThumbnail。
 */
internal class ThumbnailScreenshotRequester(
    private val activity: CameraPlayActivity,
) : (CancellableContinuation<LatteResult<Boolean>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<Boolean>>) {
        activity.binding.playerView.screenshotThumbnail(ThumbnailBitmapSaver(activity, continuation))
    }
}
