/*
 * Encodes raw YUV frames to H.264 in software through X264 and hands each encoded frame to the
 * registered observer. Callers push frames with enqueue into a blocking queue. A single
 * OutputThread drains that queue, encodes each frame with the dimensions stored at start, and
 * reports the result. startEncode must succeed before enqueue accepts anything, and stopEncode
 * stops and joins the thread before releasing the native encoder.
 */
package com.brirolin.ai.iot.core.media.capture.video.encode

import android.util.Log
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.utils.isH264IFrame
import com.brirolin.ai.iot.core.media.capture.utils.isH264SPSFrame
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import com.brirolin.ai.media.encode.X264
import java.util.concurrent.LinkedBlockingQueue

internal class SoftwareAvcVideoEncoder : VideoStreamEncoder {

    companion object {
        const val TAG = "TMEDIA_SoftwareAvcVideoEncoder"
        const val ENCODE_THREAD = "_AvcEncodeThread_"
    }

    /**
     * Set only after X264.initialize returns 0 and cleared first in stopEncode. Both enqueue and
     * the output loop stop working once it is false.
     */
    private var running = false

    private var outputThread: OutputThread? = null

    private var observer: VideoEncodeObserver? = null

    /**
     * Created without a capacity, so frames pile up if encoding is slower than capture. stopEncode
     * discards whatever is left.
     */
    private val dataQueue = LinkedBlockingQueue<ByteArray>()

    /**
     * Copied from the settings at start and read by the output thread for every encode call.
     */
    private var width = 0
    private var height = 0
    private var bitrate = 0
    private var frameRate = 0
    private var keyFrameIntervalSec = 0

    override fun codecType(): CodecType {
        return CodecType.AVC
    }

    @Throws(InterruptedException::class)
    override fun enqueue(data: ByteArray) {
        // Frames that arrive before a successful start or after stop are dropped without notice.
        if (!running) return
        dataQueue.put(data)
    }

    override fun setVideoEncodeObserver(observer: VideoEncodeObserver) {
        this.observer = observer
    }

    override fun startEncode(settings: VideoEncodeSettings) {
        // A second start while running keeps the first settings and does not reinitialize X264.
        if (running) {
            MediaCaptureLogging.i(
                TAG,
                "[startEncode] already running."
            )
            return
        }

        MediaCaptureLogging.i(
            TAG,
            "[initEncodeInternal] "
        )
        width = settings.width
        height = settings.height
        bitrate = settings.bitrate
        frameRate = settings.frameRate
        keyFrameIntervalSec = settings.keyFrameIntervalSec

        MediaCaptureLogging.i(
            TAG,
            "[initEncodeInternal]     size = $width x $height, bitrate = $bitrate, fps = $frameRate, i-frame-interval = $keyFrameIntervalSec"
        )

        val ret = X264.initialize(
            width,
            height,
            bitrate,
            frameRate,
            keyFrameIntervalSec,
            false
        )

        MediaCaptureLogging.i(
            TAG,
            "[initEncodeInternal]     |__ ret = $ret"
        )

        // Any nonzero result leaves running false, so no thread starts and later enqueue calls
        // drop their data.
        if (ret == 0) {
            running = true
            outputThread = OutputThread(this).apply {
                start()
            }
            MediaCaptureLogging.i(
                TAG,
                "[initEncodeInternal]     output thread started."
            )
        } else {
            MediaCaptureLogging.i(
                TAG,
                "[initEncodeInternal]     output thread not started due to previous error."
            )
        }

        MediaCaptureLogging.i(
            TAG,
            "[startEncode] start done."
        )
    }

    override fun stopEncode() {
        if (!running) {
            MediaCaptureLogging.i(
                TAG,
                "[stopEncode] not running."
            )
            return
        }

        running = false

        // Pending frames are discarded, not encoded.
        dataQueue.clear()

        // The interrupt wakes a take() that is blocked on the empty queue, and the resulting
        // InterruptedException ends run(). The join is skipped when stop runs on the output thread
        // itself, because that thread cannot wait for itself. runCatching swallows an interrupt of
        // the joining caller.
        outputThread?.let {
            runCatching {
                if (!it.isInterrupted) {
                    it.interrupt()
                }
                if (it !== Thread.currentThread()) {
                    it.join()
                }
            }
        }

        // Runs after waiting for the output thread, so an encode call already in progress does
        // not overlap this cleanup.
        X264.cleanup()
        MediaCaptureLogging.i(
            TAG,
            "[stopEncode] stop done."
        )
    }

    class OutputThread(private val encoder: SoftwareAvcVideoEncoder) : Thread(ENCODE_THREAD) {

        override fun run() {
            MediaCaptureLogging.i(
                TAG,
                "[OutputThread] start."
            )

            try {
                // The flag is checked only after each take() returns, so an idle thread leaves
                // only through the interrupt from stopEncode.
                while (encoder.running) {
                    val yuvData = encoder.dataQueue.take()
                    if (yuvData != null) {
                        // Wall-clock milliseconds at the moment encoding begins, not at capture.
                        val timestamp = System.currentTimeMillis()
                        val width = encoder.width
                        val height = encoder.height
                        val data = X264.encode(width, height, yuvData, false)
                        // A null result from the encoder produces no callback.
                        if (data != null) {
                            // A buffer holding SPS is also reported as a key frame.
                            val isKeyFrame = data.isH264IFrame() || data.isH264SPSFrame()
                            val frame = VideoFrame(
                                width = width,
                                height = height,
                                timestamp = timestamp,
                                codec = CodecType.AVC,
                                isKeyFrame = isKeyFrame,
                                data = data
                            )
                            encoder.observer?.onFramePrepared(frame)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any error ends the thread here after logging, including the stop interrupt and
                // exceptions thrown by the encoder or the observer.
                MediaCaptureLogging.i(
                    TAG,
                    "[OutputThread] caught exception: $e, ${Log.getStackTraceString(e)}"
                )
            }

            MediaCaptureLogging.i(
                TAG,
                "[OutputThread][run] stopped."
            )
        }
    }
}
