/*
 * Plays media kept in device storage by feeding a DeviceStorageMediaSource, built from facade,
 * into a DeviceMediaRender. initRender creates both objects, so it must run before any other call
 * here, since mediaSource is lateinit. start and stop are paired through isStarted. pause, resume
 * and setSpeed go straight to the source, and setCameraIndex is ignored.
 */
package com.braradex.app.device.view.player.render

import androidx.core.util.Consumer

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.view.player.VideoPlayerRender
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.local.DeviceStorageMediaSource

class CardPlayerRender : VideoPlayerRender() {

    private lateinit var mediaSource: DeviceStorageMediaSource

    private val onReceiveVideoFrame =  Consumer<MediaFrame> {

    }

    override fun initRender() {
        mediaSource = DeviceStorageMediaSource(facade)
        this.mediaRender =  DeviceMediaRender(context, mediaSource)
        mediaRender.observeFirstFrameRendered {

        }
    }

    override fun start(enableAudio: Boolean) {
        // The compare-and-set makes a second start a no-op until stop runs. The render is attached
        // to playerContainerView and enabled before the source is told to produce frames.
        if (isStarted.compareAndSet(false, true)) {
            LogUtils.e("======== startCard ==========")
            mediaRender.attach(playerContainerView.view, createCenterLayoutParams())
            mediaRender.enableVideoRender(true)
            mediaRender.enableAudioRender(enableAudio)

            mediaSource.observeVideoFrame(onReceiveVideoFrame)
            mediaSource.enableVideoProduce(true)
            mediaSource.enableAudioProduce(enableAudio)
        }
    }

    override fun stop() {
        // Teardown runs in the reverse direction from start. The source stops producing and the
        // frame observer is removed before the render is disabled and detached.
        if (isStarted.compareAndSet(true, false)) {
            LogUtils.e("======== stopCard ==========")
            mediaSource.enableVideoProduce(false)
            mediaSource.enableAudioProduce(false)
            mediaSource.unObserveVideoFrame(onReceiveVideoFrame)

            mediaRender.enableVideoRender(false)
            mediaRender.enableAudioRender(false)
            mediaRender.detach()
        }
    }

    /**
     * Audio is switched on both the render and the source without checking isStarted, so it also
     * takes effect before start or after stop.
     */
    override fun switchAudio(enable: Boolean) {
        mediaRender.enableAudioRender(enable)
        mediaSource.enableAudioProduce(enable)
    }

    override fun pause() {
        mediaSource.pause()
    }

    override fun resume() {
        mediaSource.resume()
    }

    override fun setSpeed(speed: Speed) {
        mediaSource.setSpeed(speed)
    }

    override fun isVideoProduceEnabled(): Boolean {
        return mediaSource.isVideoProduceEnabled()
    }

    override fun isAudioProduceEnabled(): Boolean {
        return mediaSource.isAudioProduceEnabled()
    }

    override fun getMode(): String {
        return "MODE_CLOUD"
    }

    override fun setCameraIndex(index: Int) {
        // do nothing
    }
}
