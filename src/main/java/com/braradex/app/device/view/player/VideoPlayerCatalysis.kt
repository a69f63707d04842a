/*
 * Wraps a VideoPlayerControl and passes each overridden player call to it unchanged, while
 * delegating IVideoPlayerController to the given controller. VideoPlayerController builds one in
 * setVideoPlayer and hands it to each component's attach, so components drive playback through
 * this object rather than holding the player itself.
 */
package com.braradex.app.device.view.player

import com.brirolin.core.media.source.impl.Speed
import java.io.File

/**
 * currentSpeed, querySupportedResolutions and switchResolution are not overridden, so calls
 * through this wrapper get the interface defaults (Speed.x1, an empty list, no action), not the
 * wrapped control's versions.
 */
class VideoPlayerCatalysis(
        private val control: VideoPlayerControl,
        private val controller: IVideoPlayerController
) : VideoPlayerControl, IVideoPlayerController by controller {

    override fun startFullScreen() {
        control.startFullScreen()
    }

    override fun stopFullScreen() {
        control.stopFullScreen()
    }

    /**
     * An override inherits the declared default, so a caller that omits enableAudio passes false.
     */
    override fun switchRenderMode(mode: String, enableAudio: Boolean) = control.switchRenderMode(mode, enableAudio)

    override fun isFullScreen(): Boolean {
        return control.isFullScreen()
    }

    /**
     * Callers that omit enableAudio pass true, the default from IVideoPlayerAction.
     */
    override fun start(enableAudio: Boolean) {
        control.start(enableAudio)
    }

    override fun stop() {
        control.stop()
    }

    override fun isLive(): Boolean {
        return control.isLive()
    }

    override fun switchAudio(enable: Boolean) {
        control.switchAudio(enable)
    }

    override fun setSpeed(speed: Speed) {
        control.setSpeed(speed)
    }

    override fun pause() {
        control.pause()
    }

    override fun resume() {
        control.resume()
    }

    override fun setCameraIndex(index: Int) {
        control.setCameraIndex(index)
    }

    override fun isVideoProduceEnabled(): Boolean {
        return control.isVideoProduceEnabled()
    }

    override fun isAudioProduceEnabled(): Boolean {
        return control.isAudioProduceEnabled()
    }

    override fun screenRecordStart() {
        control.screenRecordStart()
    }

    override fun screenRecordFinish(callback: (success: Boolean, path: String) -> Unit) {
        control.screenRecordFinish(callback)
    }

    override fun isScreenRecording(): Boolean {
        return control.isScreenRecording()
    }

    override fun screenshot(callback: (success: Boolean, path: File) -> Unit) {
        control.screenshot(callback)
    }

    override fun resize() = control.resize()
}
