/*
 * A FrameLayout that stacks a black render container under a controller layer, both filling the
 * parent, and gives the render container to a VideoPlayerRenderDelegate as the view that renders
 * use. The builder methods return this, so setup chains as
 * initDeviceFacade(facade).createLivePlayerRender()...; the facade call must come first or the
 * delegate ignores the renders. Playback calls go to the delegate, which sends them to the render
 * chosen by switchRenderMode. startFullScreen moves the render container into the activity's decor
 * view and records that in its own flag.
 */
package com.braradex.app.device.view.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.core.media.source.impl.live.LiveResolutions

import java.io.File

/**
 * 播放器的容器view
 */
class VideoPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, styleAttr: Int = 0)
    : FrameLayout(context, attributeSet, styleAttr), VideoPlayerControl, VideoPlayerRenderDelegate.IPlayerContainerView {
    //播放渲染的容器
    private lateinit var containerView: FrameLayout

    //controller container
    private lateinit var controllerViewRoot: FrameLayout

    /**
     * Built in init with this view as its container, so renders receive containerView through the
     * view property.
     */
    private lateinit var delegate: VideoPlayerRenderDelegate         //控制的代理类

    /**
     * Set only by startFullScreen; this is the value isFullScreen reports, not the delegate's own
     * flag.
     */
    private var mIsFullScreen: Boolean = false

    init {
        containerView = FrameLayout(context)
        containerView.layoutParams = createLayoutParams()
        containerView.setBackgroundColor(Color.BLACK)
        controllerViewRoot = FrameLayout(context)
        // Index 0 keeps the render layer beneath the controller layer, which is added right after
        // and so draws on top.
        addView(containerView, 0)
        addView(controllerViewRoot, createLayoutParams())
        delegate = VideoPlayerRenderDelegate(this)
    }

    /**
     * Returns the inner black container, not this view, so render output sits under the
     * controllers and moves with the container in full screen.
     */
    override val view: FrameLayout
        get() = containerView

    //change player
    override fun switchRenderMode(mode: String, enableAudio: Boolean) {
        delegate.switchModel(mode, enableAudio)
    }

    /**
     * Must be called before any create*PlayerRender method, since the delegate refuses to add
     * renders without a facade.
     */
    fun initDeviceFacade(deviceFacade: DeviceFacade): VideoPlayerView {
        delegate.createFacade(deviceFacade)
        return this
    }

    fun createLivePlayerRender(): VideoPlayerView {
        delegate.createLivePlayerRender()
        return this
    }

    fun createCloudPlayerRender(): VideoPlayerView {
        delegate.createCloudPlayerRender()
        return this
    }

    fun createCardPlayerRender(): VideoPlayerView {
        delegate.createCardPlayerRender()
        return this
    }

    override fun isLive(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new MATCH_PARENT params object on each call so no two children share one instance.
     */
    private fun createLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    //控制器
    fun addController(controller: VideoPlayerController) {
        // The controller gets this view before it is attached; each call stacks another full-size
        // controller above the earlier ones.
        controller.setVideoPlayer(this)
        controllerViewRoot.addView(controller, createLayoutParams())
    }

    override fun screenRecordFinish(callback: (Boolean, String) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun isScreenRecording(): Boolean {
        TODO("Not yet implemented")
    }

    override fun screenshot(callback: (Boolean, File) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun resize() {
        TODO("Not yet implemented")
    }

    override fun start(enableAudio: Boolean) {
        delegate.start(enableAudio)
    }

    override fun stop() {
        delegate.stop()
    }

    override fun switchAudio(enable: Boolean) {
        delegate.switchAudio(enable)
    }

    override fun screenRecordStart() {

    }

    override fun setSpeed(speed: Speed) {
        delegate.setSpeed(speed)
    }

    override fun pause() {
        delegate.pause()
    }

    override fun resume() {
        delegate.resume()
    }

    override fun setCameraIndex(index: Int) {
        delegate.setCameraIndex(index)
    }

    override fun isVideoProduceEnabled(): Boolean {
        return delegate.isVideoProduceEnabled()
    }

    override fun isAudioProduceEnabled(): Boolean {
        return delegate.isAudioProduceEnabled()
    }

    override fun isFullScreen(): Boolean {
        return mIsFullScreen
    }

    /**
     * 开启全屏
     */
    override fun startFullScreen() {
        // Guard so a second call does not try to move the container again.
        if (mIsFullScreen) {
            return
        }

        // Without an Activity in the context chain, nothing changes and the flag stays false.
        val decorView = getDecorView() ?: return

        // A view can have only one parent; adding it to the decor view while still attached here
        // would throw IllegalStateException.
        removeView(containerView)
        // No params are passed, so the container keeps the MATCH_PARENT params set in init and
        // fills the window.
        decorView.addView(containerView)
        mIsFullScreen = true
    }


    private fun getDecorView(): ViewGroup? {
        val win = scanForActivity(context)?.window ?: return null
        return win.decorView as? ViewGroup
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity appears; for example, a
     * ContextThemeWrapper around an Activity resolves to that Activity, while an application
     * context ends as null.
     */
    private fun scanForActivity(context: Context?): Activity? {
        return when (context) {
            null -> null
            is Activity -> context
            is ContextWrapper -> scanForActivity(context.baseContext)
            else -> null
        }
    }



    override fun stopFullScreen() {

    }

}
