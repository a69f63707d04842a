/*
 * Starts push-to-talk audio capture on CameraPlayActivity. Nothing happens if it has no
 * mediaCaptor, or if that captor is already capturing audio.
 */
package com.braradex.app.device.activity.play

import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R

/**
 * 描述:语音对讲
 *
 */
internal class TouchStartTalkCallback(
    private val activity: CameraPlayActivity,
) : () -> Unit {

    override fun invoke() {
        activity.mediaCaptor?.let { mediaCaptor ->
            if (mediaCaptor.audioCapturing) {
                return
            }
            // Records the player's mute state from before talking starts in prevMute, then shows
            // the hint and switches the UI to talking.
            activity.prevMute = activity.binding.playerView.isMute
            //长按屏幕开始录音
            ToastUtils.showShort(R.string.long_press_talk)
            mediaCaptor.startCaptureAudio()
            activity.updateTalkUi(true)
        }
    }
}
