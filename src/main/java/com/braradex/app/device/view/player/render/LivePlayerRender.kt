/*
 * Plays a device's live stream from a DeviceLiveMediaSource through a DeviceMediaRender, and logs
 * an incoming-data rate about every three seconds. initRender must run first to create both
 * objects. pause, resume, setSpeed and setCameraIndex do nothing, and isLive reports true so
 * callers can treat this render as live.
 */
package com.braradex.app.device.view.player.render

import androidx.core.util.Consumer

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.view.player.VideoPlayerRender
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource

class LivePlayerRender: VideoPlayerRender() {

    private lateinit var mediaSource: DeviceLiveMediaSource

    /**
     * Holds the sum of frame payload sizes, in bytes, received since the current measuring window
     * began, not a count of frames.
     */
    private var frameNum = 0L

    /**
     * Start of the current measuring window in milliseconds. It is set when the first frame is
     * rendered and again after each log.
     */
    private var preTime: Long = 0

    override fun initRender() {
        mediaSource = DeviceLiveMediaSource(facade)
        this.mediaRender =  DeviceMediaRender(context, mediaSource)

        // The first rendered frame opens a fresh window, so bytes that arrive before anything is
        // on screen do not inflate the first reading.
        mediaRender.observeFirstFrameRendered {
            frameNum = 0
            preTime = System.currentTimeMillis()
        }
    }

    private val onReceiveVideoFrame =  Consumer<MediaFrame> {
        frameNum += it.data.data.size

        val curTime = System.currentTimeMillis()
        // Once more than 3000 ms have passed, the value logged is bytes per millisecond. For
        // example, 600,000 bytes over 3,200 ms logs 187.5, and then the window restarts at the
        // current time.
        if (curTime - preTime > 3 * 1000) {
            val fps = frameNum * 1f / (curTime - preTime)
            LogUtils.e("fps change === $fps")
            frameNum = 0
            preTime = curTime
        }
    }

    /**
     * The render is attached and enabled before the frame observer is registered and the source
     * starts producing, so the first frames have a surface to draw on.
     */
    override fun start(enableAudio: Boolean) {
        if (isStarted.compareAndSet(false, true)) {
            mediaRender.attach(playerContainerView.view, createCenterLayoutParams())
            mediaRender.enableVideoRender(true)
            mediaRender.enableAudioRender(enableAudio)

            mediaSource.observeVideoFrame(onReceiveVideoFrame)
            mediaSource.enableVideoProduce(true)
            mediaSource.enableAudioProduce(enableAudio)
        }
    }

    override fun stop() {
        if (isStarted.compareAndSet(true, false)) {
            // Here the render is disabled before the source stops and the observer is removed. The
            // render is detached last.
            mediaRender.enableVideoRender(false)
            mediaRender.enableAudioRender(false)
            mediaSource.unObserveVideoFrame(onReceiveVideoFrame)
            mediaSource.enableVideoProduce(false)
            mediaSource.enableAudioProduce(false)
            mediaRender.detach()
        }
    }

    override fun switchAudio(enable: Boolean) {
        mediaRender.enableAudioRender(enable)
        mediaSource.enableAudioProduce(enable)
    }

    override fun isVideoProduceEnabled(): Boolean {
        return mediaSource.isVideoProduceEnabled()
    }

    override fun isAudioProduceEnabled(): Boolean {
        return mediaSource.isAudioProduceEnabled()
    }

    override fun getMode(): String {
        return MODE_LIVE
    }

    override fun pause() {
        // do nothing
    }

    override fun resume() {
        // do nothing
    }

    override fun setSpeed(speed: Speed) {
        // do nothing
    }

    override fun setCameraIndex(index: Int) {
        // do nothing
    }

    override fun isLive(): Boolean {
        return true
    }
}
