/*
 * Connects a camera capture source, an image-processing chain, a video encoder and an on-screen
 * preview. Frames from videoStreamCapture pass through imageProcessors (I420 conversion, rotation,
 * crop, scale, then any custom processors). The first processed frame starts the encoder at that
 * frame's size, and every processed buffer is queued for encoding. Encoded frames return through
 * the encode observer, which reports the first frame, resizes the preview once, and passes the
 * data to SimpleVideoPlayer on the TextureView. Call start with a configure before frames arrive,
 * because the chain and the encoder settings are read from it.
 */
package com.brirolin.ai.iot.core.media.capture.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.View
import android.view.ViewGroup
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.play.SimpleVideoPlayer
import com.brirolin.ai.iot.core.media.capture.video.processor.CropProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.I420Processor
import com.brirolin.ai.iot.core.media.capture.video.processor.ImageProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.RotationProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.ScaleProcessor
import java.util.LinkedList
import kotlin.math.min

/**
 * 更易使用的用于本地视频采集预览、编码的实现Class.
 *
 * 负责的工作
 * 1. 负责管理开始预览时创建的TextureView, 并为其创建视频播放器，将编码器编码的图像数据解码后显示到TextureView上。
 * 2. 传递APP层面配置的采集参数给到[videoStreamCapture], 让videoStreamCapture按照该参数输出原始的CapturedImage数据。
 * 3. 将videoStreamCapture输出的原始CapturedImage数据进行处理，按照用户配置的目标数据格式配置。
 *  包括：图像处理的目标imageFormat, 图像采集角度，裁剪比例，输出尺寸。
 * 4. 将已经按照目标数据格式配置的图像数据传递给[videoStreamEncoder]进行编码
 *
 * @property activityContext 用于创建预览TextureView的上下文对象。
 * @property videoStreamCapture 视频采集实现组件。
 * @property videoStreamEncoder 视频编码实现组件。
 */
class VideoCapture(
    val activityContext: Context,
    val videoStreamCapture: VideoStreamCapture,
    val videoStreamEncoder: VideoStreamEncoder
) {

    companion object {
        private const val TAG = "TMEDIA_VideoCapture_Compose"
    }

    // 用于预览的TextureView。
    private val textureView: TextureView

    /**
     * Exists only while the TextureView's surface is available: it is created in
     * onSurfaceTextureAvailable and cleared in onSurfaceTextureDestroyed.
     */
    private var videoPlayer: SimpleVideoPlayer? = null
    /**
     * Cleared by stop, onCaptureStopped and onCaptureError, so onInitialFramePrepared fires once
     * per capture session.
     */
    private var initialFramePrepared = false // 是否已经准备好首帧输出。
    /**
     * Guards startEncode. stop and resetVideoEncoder clear it, so the next processed frame starts
     * the encoder again at that frame's size.
     */
    private var encodingStarted = false // 编码是否已经开始。
    /**
     * Receives errors from both capture and encoding, plus every prepared encoded frame.
     */
    var captureObserver: CaptureObserver? = null

    /**
     * Set by start and cleared by stop. onImageCaptured starts the encoder only while this is
     * true.
     */
    private var capturing = false // 是否正在采集

    /**
     * Read only in transformPreviewSurface, so a change takes effect at the next preview
     * transform.
     */
    var mirrorOnFront = false // 是否前置摄像头时做镜像。
    // 当前Capture的配置。
    private var configure: VideoCaptureConfigure? = null

    /**
     * Cleared by start and when a new surface becomes available, so the next encoded frame resizes
     * the preview again.
     */
    private var previewTransformed = false // 是否已经执行过预览图像的变化（缩放、旋转)

    // 用于图像数据处理的处理者的链表，该链表是需要逐一处理的。
    private val imageProcessors = LinkedList<ImageProcessor>()

    // 用于自定义图像数据处理的处理者的链表
    val customImageProcessors = LinkedList<ImageProcessor>()

    // 旋转不在这里做，在[transformPreviewSurface]中一并处理。
    var rotationOnPreview = PreviewRotation.DEFAULT

    /**
     * Both listeners are registered before any capture can begin. The single TextureView is
     * created here and reused across every attach and detach.
     */
    init {
        MediaCaptureLogging.i(TAG, "[init] ......")
        MediaCaptureLogging.i(TAG, "[init]   |___ videoStreamCapture = $videoStreamCapture")
        MediaCaptureLogging.i(TAG, "[init]   |___ videoStreamEncoder = $videoStreamEncoder")
        videoStreamCapture.setVideoCaptureListener(createVideoCaptureListener())
        videoStreamEncoder.setVideoEncodeObserver(createVideoEncodeObserver())

        textureView = TextureView(activityContext)
        textureView.surfaceTextureListener = createSurfaceTextureListener()
    }

    private fun createSurfaceTextureListener(): SurfaceTextureListener {
        return object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                MediaCaptureLogging.i(
                    TAG,
                    "[SurfaceTextureStatus][onSurfaceTextureAvailable] $width x $height, surface = $surface"
                )
                // An existing player is kept if the surface becomes available again. A new player
                // is sized to the surface and uses the encoder's codec type.
                if (videoPlayer == null) {
                    videoPlayer = SimpleVideoPlayer(
                        textureView,
                        width,
                        height,
                        videoStreamEncoder.codecType()
                    ).also { it.start() }
                }
                // A new surface may have a different layout, so the next encoded frame triggers a
                // new preview transform.
                previewTransformed = false
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                MediaCaptureLogging.i(
                    TAG,
                    "[SurfaceTextureStatus][onSurfaceTextureSizeChanged] $width x $height, surface = $surface"
                )
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                MediaCaptureLogging.i(TAG, "[SurfaceTextureStatus][onSurfaceTextureDestroyed] surface = $surface")
                videoPlayer?.stop()
                videoPlayer = null
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    /**
     * Returns null while the preview is detached. Otherwise it returns the TextureView's current
     * bitmap, which can also be null if no surface is available yet.
     */
    fun snapshot(): Bitmap? {
        if (textureView.parent == null) {
            return null
        }
        return textureView.bitmap
    }

    /**
     * 将预览View添加到指定的容器中。
     */
    fun attachPreview(parentView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // Throws IllegalStateException on a second attach without a detachPreview in between.
        check(textureView.parent == null) { "textureView already attached before." }
        parentView.addView(textureView, layoutParams)
        MediaCaptureLogging.i(TAG, "[attach] Done.")
    }

    /**
     * 从指定的容器中移除预览View
     */
    fun detachPreview() {
        MediaCaptureLogging.i(TAG, "[detach] parent: ${textureView.parent}")
        // Does nothing if the view is detached or its parent is not a ViewGroup.
        when (val parentView = textureView.parent) {
            is ViewGroup -> {
                parentView.removeView(textureView)
                MediaCaptureLogging.i(TAG, "[detach] Done.")
            }

            else -> {}
        }
    }

    /**
     * 用于重置VideoEncoder。
     */
    fun resetVideoEncoder() {
        // Capture keeps running. The next captured frame sees encodingStarted false and calls
        // startEncode again with the current configure.
        MediaCaptureLogging.i(TAG, "[resetVideoEncoder]")
        videoStreamEncoder.stopEncode()
        encodingStarted = false
    }

    /**
     * 开始执行视频采集。
     */
    @Throws(CameraAccessException::class)
    fun start(videoCaptureConfigure: VideoCaptureConfigure) {
        // State is set before startCapture, so frames that arrive right away already see the new
        // configure and capturing flag.
        MediaCaptureLogging.i(TAG, "[start] ...")
        this.configure = videoCaptureConfigure
        capturing = true
        // Restarts a player halted by stop. If no surface exists yet, the surface listener creates
        // and starts a player later.
        videoPlayer?.start()
        previewTransformed = false
        // Emptying the chain makes the first frame of this session rebuild it from the current
        // rotation and configure.
        imageProcessors.clear()
        // May throw CameraAccessException after the fields above have already been updated.
        videoStreamCapture.startCapture(videoCaptureConfigure)
        MediaCaptureLogging.i(TAG, "[start] Done.")
    }

    /**
     * 停止执行视频采集
     */
    fun stop() {
        // The flags are cleared so the next start reports the initial frame again and restarts the
        // encoder. The processor chain is rebuilt in start, not here.
        MediaCaptureLogging.i(TAG, "[stop] ...")
        capturing = false
        encodingStarted = false
        initialFramePrepared = false
        videoPlayer?.stop()
        videoStreamCapture.stopCapture()
        videoStreamEncoder.stopEncode()
        MediaCaptureLogging.i(TAG, "[stop] Done.")
    }

    private fun requestPreviewTransform(imageWidth: Int, imageHeight: Int) {
        // While detached nothing is scheduled, but the caller still marks previewTransformed, so a
        // later attach is not resized until start runs or a new surface appears.
        if (textureView.parent == null) {
            return
        }
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] ")
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__ imageWidth = $imageWidth, imageHeight = $imageHeight")
        // Posting runs the layout change on the UI thread after pending layout passes, so the
        // parent's measured size is usable. The parent is checked again because the view may have
        // been detached in the meantime.
        textureView.post {
            if (textureView.parent is View) {
                transformPreviewSurface(imageWidth, imageHeight)
            }
        }
    }

    private fun transformPreviewSurface(imageWidth: Int, imageHeight: Int) {
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  rotationOnPreview = $rotationOnPreview")
        val rotation = when (rotationOnPreview) {
            PreviewRotation.CW_0 -> 0.0f
            PreviewRotation.CW_90 -> 90.0f
            PreviewRotation.CW_180 -> 180.0f
            PreviewRotation.CW_270 -> 270.0f
            // DEFAULT converts the display rotation constant, which is 0 to 3, into degrees.
            PreviewRotation.DEFAULT -> (wm(activityContext).defaultDisplay.rotation * 90).toFloat()
        }
        textureView.rotation = rotation
        val parentView = textureView.parent as View
        // Used only for logging.
        val aspectRatio = imageWidth.toFloat() / (imageHeight).toFloat()
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  aspectRatio = $aspectRatio")
        val parentViewWidth = parentView.measuredWidth
        val parentViewHeight = parentView.measuredHeight
        MediaCaptureLogging.i(
            TAG,
            "[transformPreviewSurface] |__  parentViewWidth = $parentViewWidth, parentViewHeight = $parentViewHeight"
        )
        // Fits the image inside the parent while keeping its aspect ratio. Example: for a 640x480
        // image in a 1080x1920 parent, scale = min(1.6875, 4.0) = 1.6875, which gives 1080x810.
        val scale = min(
            parentViewWidth.toFloat() / imageWidth.toFloat(),
            parentViewHeight.toFloat() / imageHeight.toFloat()
        )
        var scaledWidth = (imageWidth.toFloat() * scale).toInt()
        // Rounds an odd size up to the next even number, for example 811 becomes 812, while even
        // sizes stay the same.
        scaledWidth = (scaledWidth + 1) / 2 * 2
        var scaledHeight = (imageHeight.toFloat() * scale).toInt()
        scaledHeight = (scaledHeight + 1) / 2 * 2
        // View rotation is applied after layout, so the sizes are swapped here to keep the fitted
        // box on screen once the view is turned by 90 or 270 degrees.
        if (rotation == 90.0f || rotation == 270.0f) {
            val tmp = scaledWidth
            scaledWidth = scaledHeight
            scaledHeight = tmp
        }
        MediaCaptureLogging.i(
            TAG,
            "[transformPreviewSurface] |__  scaledWidth = $scaledWidth, scaledHeight = $scaledHeight"
        )
        val layoutParams = textureView.layoutParams
        layoutParams.width = scaledWidth
        layoutParams.height = scaledHeight
        textureView.layoutParams = layoutParams
        // Flips the view horizontally only for the front camera and only when mirroring is
        // enabled. Any other case resets the flip.
        if (configure?.cameraId == CameraId.FACING_FRONT && mirrorOnFront) {
            textureView.scaleX = -1.0f
        } else {
            textureView.scaleX = 1.0f
        }

        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] done.")
    }

    private fun createVideoCaptureListener(): VideoCaptureListener {
        return object : VideoCaptureListener {
            override fun onCaptureStarted() {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureStarted]")
            }

            override fun onCaptureStopped() {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureStopped]")
                // Lets the next capture session report its initial frame again.
                initialFramePrepared = false
            }

            override fun onCaptureError(code: Int, message: String) {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureError] $code, $message")
                initialFramePrepared = false
                // Capture errors and encode errors both reach the same onError callback.
                captureObserver?.onError(code = code, message = message)
            }

            /**
             * 处理采集到的图像并送入编码器
             */
            @Throws(InterruptedException::class)
            override fun onImageCaptured(image: CapturedImage, rotation: Int) {
                // The chain is built lazily on the first frame after start, which cleared it. It
                // uses the rotation passed with that frame, so later rotation values are ignored
                // until the next start. A null configure gives target sizes of 0.
                if (imageProcessors.size < 1) {
                    imageProcessors.clear()
                    val targetWidth = configure?.width ?: 0
                    val targetHeight = configure?.height ?: 0
                    // 1. 图像数据格式转换，转换为I420，为编码做准备
                    imageProcessors.add(I420Processor())
                    // 2. 图像数据的旋转调节
                    imageProcessors.add(RotationProcessor(rotation))
                    // 3. 图像数据的裁剪
                    imageProcessors.add(CropProcessor(targetWidth, targetHeight))
                    // 4. 图像尺寸的缩放
                    imageProcessors.add(ScaleProcessor(targetWidth, targetHeight))
                    // Custom processors run after the built-in ones. They are copied in only when
                    // the chain is built, so later changes to customImageProcessors apply after
                    // the next start.
                    if (customImageProcessors.isNotEmpty()) {
                        imageProcessors.addAll(customImageProcessors)
                    }
                }
                // 逐一执行图像处理
                val processedImage = imageProcessors.fold(image) { input, processor ->
                    processor.process(input)
                }
                // 首帧时按处理后的尺寸启动编码器
                if (!encodingStarted) {
                    // The encoder is sized from the processed frame, not the raw camera frame, so
                    // the encoded size matches the chain's output.
                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured] first preview frame received: $image")
                    configure?.let { config ->
                        val targetWidth = processedImage.width
                        val targetHeight = processedImage.height
                        // A value of zero or less falls back to a default: 15 fps, 300000 bps
                        // bitrate and a 2-second key frame interval.
                        val frameRate = config.frameRate.takeIf { it > 0 } ?: 15
                        val bitrate = config.bitrate.takeIf { it > 0 } ?: 300 * 1000
                        val keyFrameIntervalSec = config.keyFrameIntervalSec.takeIf { it > 0 } ?: 2
                        // If stop has already cleared capturing, no encoder is started and the
                        // flag stays false.
                        if (capturing) {
                            videoStreamEncoder.startEncode(
                                VideoEncodeSettings(
                                    width = targetWidth,
                                    height = targetHeight,
                                    frameRate = frameRate,
                                    bitrate = bitrate,
                                    keyFrameIntervalSec = keyFrameIntervalSec
                                )
                            )
                            MediaCaptureLogging.i(
                                TAG,
                                "[startEncoderInternal started: $targetWidth x $targetHeight, " +
                                        "frameRate = $frameRate, " +
                                        "bitrate = $bitrate, " +
                                        "keyFrameInternal = $keyFrameIntervalSec"
                            )
                        } else {
                            MediaCaptureLogging.i(TAG, "[startEncoderInternal already started..")
                        }
                    }

                    // Set only while capturing, so a frame that arrives after stop does not mark
                    // encoding as started for the next session.
                    if (capturing) {
                        encodingStarted = true;
                    }
                }

                // 开始编码
                videoStreamEncoder.enqueue(data = processedImage.buffer)
            }
        }
    }

    /**
     * Receives encoded output from videoStreamEncoder and drives the preview and the
     * captureObserver callbacks.
     */
    private fun createVideoEncodeObserver(): VideoEncodeObserver {
        return object : VideoEncodeObserver {
            override fun onEncodeError(code: Int, message: String) {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureError] $code, $message")
                captureObserver?.onError(code = code, message = message)
            }

            override fun onFramePrepared(frame: VideoFrame) {
                if (!initialFramePrepared) {
                    // Reports the first encoded frame's width and height once per session.
                    captureObserver?.onInitialFramePrepared(Pair(frame.width, frame.height))
                    initialFramePrepared = true
                }
                if (!previewTransformed) {
                    // The preview is sized from the encoded frame dimensions, and only once until
                    // previewTransformed is cleared.
                    requestPreviewTransform(frame.width, frame.height)
                    previewTransformed = true
                }

                // 送给Player解码&展示
                videoPlayer?.onFrame(frame.data)

                captureObserver?.onPrepared(frame)
            }

        }
    }

    /**
     * CW values are fixed clockwise rotations of the preview. DEFAULT follows the display's
     * current rotation.
     */
    enum class PreviewRotation {
        CW_0,
        CW_90,
        CW_180,
        CW_270,
        DEFAULT,
    }
}
