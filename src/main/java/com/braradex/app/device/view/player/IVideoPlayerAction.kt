/*
 * Declares the playback operations a player offers: start and stop, audio, speed, pause and
 * resume, camera index, resolution, screen recording, screenshots and resizing. Recording and
 * screenshot results come back through callbacks, not return values.
 */
package com.braradex.app.device.view.player

import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.live.LiveResolutions
import java.io.File

interface IVideoPlayerAction {

    fun start(enableAudio: Boolean = true)

    fun stop()

    fun switchAudio(enable: Boolean)

    fun isAudioProduceEnabled(): Boolean

    fun setSpeed(speed: Speed)

    fun currentSpeed(): Speed {
        return Speed.x1
    }

    fun pause()

    fun resume()

    fun setCameraIndex(index: Int)

    fun isLive(): Boolean

    /**
     * By default there are no resolutions and switchResolution does nothing, unless an
     * implementation overrides both.
     */
    fun querySupportedResolutions(): List<LiveResolutions> {
        return arrayListOf()
    }

    fun switchResolution(resolution: Int) {}

    fun isVideoProduceEnabled(): Boolean

    fun screenRecordStart()

    fun screenRecordFinish(callback: (success: Boolean, path: String) -> Unit)

    fun isScreenRecording(): Boolean

    fun screenshot(callback: (success: Boolean, path: File) -> Unit)

    fun resize()
}
