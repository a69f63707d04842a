/*
 * Encodes raw I420 frames into standalone JPEG images and passes each to a VideoEncodeObserver as
 * an MJPEG frame. startEncode stores the frame size, sets the running flag and starts a worker
 * thread. enqueue feeds an unbounded blocking queue that the worker drains into encodeByteBuffer,
 * which converts each frame to NV21 and compresses it with YuvImage. stopEncode clears the flag
 * and the queue and interrupts the worker; no codec object is held.
 */
package com.brirolin.ai.iot.core.media.capture.video.encode

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import com.libyuv.util.YuvUtil
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue

/**
 *  软件编码器实现
 */
class MjpegVideoEncoder : VideoStreamEncoder {

    override fun codecType(): CodecType {
        return CodecType.MJPEG
    }

    companion object {
        const val TAG: String = "TMEDIA_MjpegVideoEncoder_"
        const val ENCODE_THREAD: String = "_MjpegHardwareEncodeThread_"
        /**
         * JPEG quality from 0 to 100 for compressToJpeg. It lives in the companion, so every
         * instance shares it, and a change takes effect from the next frame compressed.
         */
        var quality: Int = 70
    }

    var running: Boolean = false
    private var outputThread: Thread? = null
    var observer: VideoEncodeObserver? = null
    private val frameQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>()
    var width: Int = 0
    var height: Int = 0
    var bitrate: Int = 0
    var frameRate: Int = 0
    var keyFrameIntervalSec: Int = 0

    /**
     * Runs on the worker thread and calls the observer synchronously, so the next frame waits
     * until the callback returns.
     */
    private fun encodeByteBuffer(data: ByteArray,timestampUs: Long){
        //  转换 yuv
        val yuvData = ByteArray(data.size)
        // The output has the same length as the input because I420 and NV21 both use 12 bits per
        // pixel, e.g. 640x480 is 460800 bytes either way.
        YuvUtil.yuvI420ToNV21(data, width, height, yuvData)
        //  编码 jpg
        val yuvImage = YuvImage(yuvData, ImageFormat.NV21, width, height, null)
        val output = ByteArrayOutputStream()
        // The crop rectangle spans the whole image, so nothing is cut off.
        yuvImage.compressToJpeg(Rect(0, 0, width, height), quality, output)

        // Every JPEG decodes on its own, yet each frame below is emitted with isKeyFrame false.
        val jpgData = output.toByteArray()
        //  组装VideoFrame
        val videoFrame = VideoFrame(
            width = width,
            height  = height,
            timestamp = timestampUs,
            codec = CodecType.MJPEG,
            isKeyFrame = false,
            data = jpgData
        )
        //  onFramePrepared
        observer?.onFramePrepared(videoFrame)
    }

    /**
     * Frames offered while not running are discarded without error.
     */
    @Throws(InterruptedException::class)
    override fun enqueue(data: ByteArray) {
        if (!this.running) {
            return
        }
        this.frameQueue.put(data)
    }

    override fun setVideoEncodeObserver(observer: VideoEncodeObserver) {
        this.observer = observer
    }

    /**
     * Width and height drive encodeByteBuffer; the other settings are only stored and logged.
     * Nothing here can fail before the thread starts.
     */
    override fun startEncode(settings: VideoEncodeSettings) {
        if (this.running) {
            MediaCaptureLogging.i(TAG, "[startEncode] already running.")
            return
        }
        MediaCaptureLogging.i(TAG, "[initEncodeInternal] ")

        this.width = settings.width
        this.height = settings.height
        this.bitrate = settings.bitrate
        this.frameRate = settings.frameRate
        this.keyFrameIntervalSec = settings.keyFrameIntervalSec
        MediaCaptureLogging.i(
            TAG,
            "[initEncodeInternal]     size = " + this.width + " x " + this.height + ", bitrate = " + this.bitrate + ", fps = " + this.frameRate + ", i-frame-interval = " + this.keyFrameIntervalSec
        )

        // Set before the thread starts, so its loop condition is already true on the first check.
        this.running = true

        this.outputThread = object : Thread(ENCODE_THREAD) {
            override fun run() {
                MediaCaptureLogging.i(TAG, "[OutputThread] start.")
                try {
                    while (this@MjpegVideoEncoder.running) {
                        val data = this@MjpegVideoEncoder.frameQueue.take()
                        if (data != null) {
                            // The wall clock in milliseconds is passed unchanged as the
                            // timestampUs argument.
                            this@MjpegVideoEncoder.encodeByteBuffer(data, System.currentTimeMillis())
                        }
                    }
                } catch (e: Throwable) {
                    MediaCaptureLogging.i(TAG, "[OutputThread] caught exception: $e")
                }
                MediaCaptureLogging.i(TAG, "[OutputThread][run] stopped.")
            }
        }

        this.outputThread?.start()

        MediaCaptureLogging.i(TAG, "[initEncodeInternal]     output thread started.")

        MediaCaptureLogging.i(TAG, "[startEncode] start done.")
    }


    /**
     * Clears running first so that enqueue and the loop stop, drops queued frames, then interrupts
     * the worker to wake it from take.
     */
    override fun stopEncode() {
        if (!this.running) {
            MediaCaptureLogging.i(TAG, "[stopEncode] not running.")
            return
        }
        this.running = false

        this.frameQueue.clear()

        this.outputThread?.apply {
            kotlin.runCatching {
                if (!isInterrupted) {
                    interrupt()
                }
            }
        }

        MediaCaptureLogging.i(TAG, "[stopEncode] stop done.")
    }
}
