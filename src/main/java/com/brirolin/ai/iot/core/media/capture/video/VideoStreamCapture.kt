/*
 * Contracts for the video path. A VideoStreamCapture delivers CapturedImage objects to its
 * VideoCaptureListener. CaptureObserver receives what VideoCapture reports after encoding. The
 * configure defaults ask for 640 by 480 at 15 frames per second and 300 kbit/s, with a key frame
 * every 2 seconds, which is every 30 frames.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * A source of raw images, such as the phone's camera.
 */
interface VideoStreamCapture {
    fun setVideoCaptureListener(listener: VideoCaptureListener)

    fun startCapture(configure: VideoCaptureConfigure)

    fun stopCapture()
}

/**
 * Told by a [VideoStreamCapture] on its thread.
 */
interface VideoCaptureListener {
    fun onCaptureStarted()

    fun onCaptureStopped()

    fun onCaptureError(code: Int, message: String)

    /** @param rotation degrees the image must turn to stand upright */
    @Throws(InterruptedException::class)
    fun onImageCaptured(image: CapturedImage, rotation: Int)
}

/**
 * Which camera VideoCaptureConfigure asks for; the back one is the default.
 */
enum class CameraId {
    FACING_BACK,
    FACING_FRONT
}

/**
 * What [VideoCapture] captures and encodes; 0 or less picks a default.
 */
data class VideoCaptureConfigure(
    val cameraId: CameraId = CameraId.FACING_BACK,
    val width: Int = 640,
    val height: Int = 480,
    val frameRate: Int = 15,
    val bitrate: Int = 300 * 1000,
    val keyFrameIntervalSec: Int = 2,
)

/**
 * Told by [VideoCapture].
 */
interface CaptureObserver {
    fun onError(code: Int, message: String)

    /** The size of the first encoded frame of a capture. */
    fun onInitialFramePrepared(size: Pair<Int, Int>)

    fun onPrepared(frame: VideoFrame)
}
