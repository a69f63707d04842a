/*
 * Plays recordings held in cloud storage for facade.deviceId through a CloudStorageMediaSource
 * rendered by a DeviceMediaRender. initRender builds both objects and registers statusObserver for
 * the source's fetch-status callbacks, so it must run before start, stop or any pass-through call.
 * start and stop are guarded by isStarted. Audio, pause, resume and speed calls are forwarded to
 * the source.
 */
package com.braradex.app.device.view.player.render

import androidx.core.util.Consumer

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.view.player.VideoPlayerRender
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource

class CloudPlayerRender: VideoPlayerRender() {

    private lateinit var mediaSource: CloudStorageMediaSource

    override fun initRender() {
        // Unlike the storage and live sources, this source is built from the Android context and
        // the device id rather than from the whole facade.
        mediaSource = CloudStorageMediaSource(context, facade.deviceId)
        mediaRender =  DeviceMediaRender(context, mediaSource)
        mediaSource.setObtainStatusObserver(statusObserver)
        mediaRender.observeFirstFrameRendered {

        }

        mediaRender.setOnTimestampUpdate {

        }
    }

    private val onReceiveVideoFrame =  Consumer<MediaFrame> {

    }

    override fun start(enableAudio: Boolean) {
        // In this render the source is enabled and observed first, and only then is the render
        // attached and enabled. This is the opposite order to CardPlayerRender.
        if (isStarted.compareAndSet(false, true)) {
            LogUtils.e("======== startCloud ==========")
            mediaSource.enableVideoProduce(true)
            mediaSource.enableAudioProduce(enableAudio)
            mediaSource.observeVideoFrame(onReceiveVideoFrame)

            mediaRender.attach(playerContainerView.view, createCenterLayoutParams())
            mediaRender.enableVideoRender(true)
            mediaRender.enableAudioRender(enableAudio)
        }
    }

    override fun stop() {
        // The compare-and-set lets only the first stop after a start run this block. It turns off
        // production and unregisters the observer before disabling and detaching the render.
        if (isStarted.compareAndSet(true, false)) {
            LogUtils.e("======== stopCloud ==========")
            mediaSource.enableVideoProduce(false)
            mediaSource.enableAudioProduce(false)
            mediaSource.unObserveVideoFrame(onReceiveVideoFrame)

            mediaRender.enableVideoRender(false)
            mediaRender.enableAudioRender(false)
            mediaRender.detach()
        }
    }

    /**
     * Both render and source are switched together, so render-side playback and source-side
     * production of audio stay in step.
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
        // MODE_CLOUD comes from the base class, so callers can compare this mode against the other
        // renders' modes.
        return MODE_CLOUD
    }

    /**
     * Passed to the cloud source in initRender. The source calls it with timestamps on start and
     * success, a time, code and message on error, the new DataSource when it changes, and
     * onComplete at the end.
     */
    private val statusObserver = object :
        CloudStorageMediaSource.ObtainStatusObserver {
        override fun onComplete() {
            TODO("Not yet implemented")
        }

        override fun onDataSourceChanged(dataSource: CloudStorageMediaSource.DataSource) {
            TODO("Not yet implemented")
        }

        override fun onError(time: Long, code: Int, message: String) {
            TODO("Not yet implemented")
        }

        override fun onStart(time: Long) {
            TODO("Not yet implemented")
        }

        override fun onSuccess(time: Long) {
            TODO("Not yet implemented")
        }
    }

    override fun setCameraIndex(index: Int) {
        // do nothing
    }

}
