/*
 * Keeps one VideoPlayerRender per mode string, each built against a shared DeviceFacade and the
 * container view, and forwards the IVideoPlayerAction calls to whichever render is current.
 * createFacade must run before any create*PlayerRender call, or the render is dropped with an
 * error log. switchModel stops the previous render, then makes the render stored under the given
 * mode current and starts it. Until a render is current, commands do nothing and queries return
 * defaults.
 */
package com.braradex.app.device.view.player

import android.util.ArrayMap
import android.widget.FrameLayout

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.view.player.render.CardPlayerRender
import com.braradex.app.device.view.player.render.CloudPlayerRender
import com.braradex.app.device.view.player.render.LivePlayerRender
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.live.LiveResolutions

import java.io.File

class VideoPlayerRenderDelegate(private val playerContainer: IPlayerContainerView) : IVideoPlayerAction {
    interface IPlayerContainerView {
        val view: FrameLayout
    }

    private var isFullScreen = false            //播放器是否为全屏

    /**
     * Null until switchModel finds a registered mode; after that it stays set, even if a later
     * switch names an unknown mode.
     */
    private var currentRender: IVideoPlayerAction? = null    //当前操作view

    private var facade: DeviceFacade? = null
    /**
     * Keyed by each render's getMode(), so there is at most one render per mode.
     */
    private val renders: ArrayMap<String, VideoPlayerRender> = ArrayMap<String, VideoPlayerRender>()

    fun isFullScreen(): Boolean {
        return isFullScreen
    }

    fun createFacade(deviceFacade: DeviceFacade) {
        facade = deviceFacade
    }

    fun createLivePlayerRender() {
        addVideoPlayerRender(LivePlayerRender())
    }

    fun createCloudPlayerRender() {
        addVideoPlayerRender(CloudPlayerRender())
    }

    fun createCardPlayerRender() {
        addVideoPlayerRender(CardPlayerRender())
    }

    /**
     * If a render with the same mode already exists, the new instance is discarded without
     * createRender, so the first one is kept.
     */
    private fun addVideoPlayerRender(render: VideoPlayerRender) {
        if (facade == null) {
            LogUtils.e("请先调用初始化")
            return
        }

        if (renders.containsKey(render.getMode()).not()) {
            render.createRender(facade!!, playerContainer)
            renders[render.getMode()] = render
        }
    }

    fun switchModel(mode: String, enableAudio: Boolean = true) {
        // Stops before the mode is looked up, so an unknown mode still halts playback while
        // leaving the stopped render current.
        currentRender?.stop()   //停止之前的播放

        if (renders.containsKey(mode)) {
            renders[mode]?.let {
                currentRender = it
                it.start(enableAudio)
            }
            if (currentRender == null) {
                LogUtils.e("没有找到 VideoPlayerRender: mode = [$mode]")
            }
        } else {
            LogUtils.e("没有添加 VideoPlayerRender")
        }
    }

    override fun isLive(): Boolean = currentRender?.isLive() ?: false

    override fun start(enableAudio: Boolean) {
        currentRender?.start(enableAudio)
    }

    override fun stop() {
        currentRender?.stop()
    }

    override fun switchAudio(enable: Boolean) {
        currentRender?.switchAudio(enable)
    }

    override fun screenRecordStart() {
        currentRender?.screenRecordStart()
    }

    override fun isScreenRecording(): Boolean = currentRender?.isScreenRecording() ?: false

    override fun screenRecordFinish(callback: (Boolean, String) -> Unit) {
        currentRender?.screenRecordFinish(callback)
    }

    override fun screenshot(callback: (Boolean, File) -> Unit) {
        currentRender?.screenshot(callback)
    }

    /**
     * With no current render the speed reads as Speed.x1.
     */
    override fun currentSpeed(): Speed = currentRender?.currentSpeed() ?: Speed.x1

    /**
     * A fresh empty list is returned when nothing is current.
     */
    override fun querySupportedResolutions(): List<LiveResolutions> = currentRender?.querySupportedResolutions() ?: ArrayList()

    override fun resize() {
        currentRender?.resize()
    }

    override fun setSpeed(speed: Speed) {
        currentRender?.setSpeed(speed)
    }

    override fun pause() {
        currentRender?.pause()
    }

    override fun resume() {
        currentRender?.resume()
    }

    override fun setCameraIndex(index: Int) {
        currentRender?.setCameraIndex(index)
    }

    override fun isVideoProduceEnabled(): Boolean = currentRender?.isVideoProduceEnabled() ?: false

    override fun isAudioProduceEnabled(): Boolean = currentRender?.isAudioProduceEnabled() ?: false
}
