/*
 * Base class for player renderers. createRender stores the facade and container view, runs the
 * subclass's initRender, and registers a recording-status observer only if initRender set
 * mediaRender. Recording, screenshots and resize all go through mediaRender, and saved files go in
 * the external storage DCIM directory, named from the current time in milliseconds. Subclasses
 * supply the mode string and initRender.
 */
package com.braradex.app.device.view.player

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ThreadUtils
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.render.DeviceScreenRecord
import com.brirolin.module.media.play.util.BitmapUtil
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

abstract class VideoPlayerRender : IVideoPlayerAction {
    companion object {
        const val MODE_LIVE = "MODE_LIVE"
        const val MODE_CLOUD = "MODE_CLOUD"
        const val MODE_CARD = "MODE_CARD"

    }

    /**
     * Set only by createRender, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var facade: DeviceFacade

    /**
     * Only assigned in initRender. The recording, screenshot and resize methods use it without a
     * check and throw if it was never set.
     */
    protected lateinit var mediaRender: DeviceMediaRender

    protected lateinit var playerContainerView: VideoPlayerRenderDelegate.IPlayerContainerView

    protected val isStarted = AtomicBoolean(false)

    /**
     * Computed once at construction. Recordings and screenshots are written to this folder.
     */
    protected var albumPath = Environment.getExternalStorageDirectory().toString() +
            File.separator + Environment.DIRECTORY_DCIM


    internal abstract fun getMode(): String

    internal fun createRender(facade: DeviceFacade, containerView: VideoPlayerRenderDelegate.IPlayerContainerView) {
        this.facade = facade
        this.playerContainerView = containerView
        initRender()
        // The isInitialized check avoids the lateinit exception when initRender leaves mediaRender
        // unset.
        if (this::mediaRender.isInitialized) {
            screenRecordStatusObserver()
        }
    }


    private fun screenRecordStatusObserver() {
        mediaRender.screenRecord().setRecordStatusObserver(object : DeviceScreenRecord.RecordStatusObserver {
            override fun onComplete(success: Boolean) {

            }

            override fun onDurationUpdate(duration: Long) {

            }

            override fun onStart() {

            }
        })
    }

    override fun screenRecordStart() {
        // A call made while recording is already running does nothing, so start runs at most once
        // per recording.
        if (!isScreenRecording()) {
            mediaRender.screenRecord().start()
        }
    }

    override fun screenRecordFinish(callback: (success: Boolean, path: String) -> Unit) {
        // Does nothing when no recording is active. The file name is MV-, then epoch milliseconds,
        // then .mp4.
        if (isScreenRecording()) {
            val saveFile = File(albumPath, "MV-" + System.currentTimeMillis() + ".mp4")
            mediaRender.screenRecord().finish(saveFile.absolutePath) { success ->
                ThreadUtils.runOnUiThread {
                }
            }
        }
    }

    override fun isScreenRecording(): Boolean {
        return mediaRender.screenRecord().isStarted()
    }

    override fun screenshot(callback: (success: Boolean, path: File) -> Unit) {
        // When the render returns no bitmap, nothing is saved. Otherwise the file is IMG-, then
        // epoch milliseconds, then .jpg, written as JPEG.
        mediaRender.screenshot()?.also { bitmap ->
            val saveFile = File(albumPath, "IMG-" +
                    System.currentTimeMillis() + ".jpg")
            BitmapUtil.saveBitmapToFile(saveFile, bitmap, Bitmap.CompressFormat.JPEG)
            if (saveFile.exists()) {
                return
            }
        }
    }

    /**
     * Returns parameters that fill the parent on both axes and center their content.
     */
    protected fun createCenterLayoutParams(): FrameLayout.LayoutParams {
        val fullLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        fullLayoutParams.gravity = Gravity.CENTER
        return fullLayoutParams
    }

    override fun resize() {
        mediaRender.resize()
    }

    /**
     * Only usable after createRender has set playerContainerView.
     */
    protected val context: Context get() = playerContainerView.view.context

    protected abstract fun initRender()

    /**
     * Reports non-live unless a subclass overrides it.
     */
    override fun isLive(): Boolean {
        return false
    }
}
