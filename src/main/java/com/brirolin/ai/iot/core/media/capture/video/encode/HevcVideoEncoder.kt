/*
 * Encodes raw planar YUV 4:2:0 frames into AVC (H.264) chunks with a MediaCodec encoder and hands
 * each chunk to a VideoEncodeObserver. startEncode picks an AVC encoder that lists the planar
 * color format, configures it for constant bitrate, starts it and launches a worker thread.
 * enqueue puts frames on an unbounded blocking queue, and the worker takes them one at a time into
 * encodeByteBuffer. The running flag is shared by all of these paths: enqueue drops frames while
 * it is false, the worker loops only while it is true, and stopEncode clears it before stopping
 * the codec.
 */
package com.brirolin.ai.iot.core.media.capture.video.encode

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.text.TextUtils
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import java.util.concurrent.LinkedBlockingQueue

class HevcVideoEncoder : VideoStreamEncoder {

    /**
     * Reports AVC, matching the mime type used to configure the codec and the CodecType stamped on
     * every emitted frame.
     */
    override fun codecType(): CodecType {
        return CodecType.AVC
    }

    companion object {
        private const val TAG: String = "TMEDIA_HevcVideoEncoder"
        private const val ENCODE_THREAD: String = "_AvcHardwareEncodeThread_"
        /**
         * Fallback name used when no listed AVC encoder advertises the planar color format.
         */
        const val BUILT_IN_ENCODER: String = "c2.android.avc.encoder"
        /**
         * Error code passed to onEncodeError for a failure in codec creation, configuration or
         * start alike.
         */
        const val ERROR_ON_CONFIGURED: Int = 91
    }

    /**
     * Becomes true only after the codec has started; enqueue and the worker loop read it, and
     * stopEncode clears it first.
     */
    var running: Boolean = false
    private var outputThread: Thread? = null
    var observer: VideoEncodeObserver? = null
    var codec: MediaCodec? = null
    var width: Int = 0
    var height: Int = 0
    var bitrate: Int = 0
    var frameRate: Int = 0
    var keyFrameIntervalSec: Int = 0
    /**
     * Hand-off between callers of enqueue and the worker thread; it is unbounded, so frames pile
     * up here if encoding falls behind.
     */
    private val frameQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>()
    var codecName: String = BUILT_IN_ENCODER

    private val mimeType = MediaFormat.MIMETYPE_VIDEO_AVC
    /**
     * Planar 4:2:0 layout, so each input frame is expected to be width*height*3/2 bytes, e.g.
     * 640x480 gives 460800 bytes.
     */
    private val colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar


    /**
     * Runs on the worker thread: copies one frame into a codec input buffer, queues it, then polls
     * once for one output and forwards any encoded chunk to the observer. A frame that cannot be
     * queued is dropped, and no output is read for it.
     */
    private fun encodeByteBuffer(data:ByteArray, timestampUs: Long) {
        var success = false
        // A 0 timeout polls without waiting; a null codec also maps to -1, so that frame is
        // dropped through the same branch.
        val intputBudfferIndex = codec?.dequeueInputBuffer(0L) ?: -1
        when(intputBudfferIndex) {
            -1 -> {
                MediaCaptureLogging.d(TAG, "[encodeByteBuffer] Dropped frame, no input buffers available")
            }
            else -> run queue@{
                val buffer= kotlin.runCatching {
                    codec?.getInputBuffer(intputBudfferIndex)
                }
                    .onFailure {
                        MediaCaptureLogging.i(TAG, "[encodeByteBuffer] getInputBuffer error: $it")
                        return@queue
                    }.getOrNull()
                val frameSizeBytes = data.size
                val bufferSize = buffer?.capacity() ?: 0                // ★ 核心：检查放不放得下
                // A missing buffer counts as capacity 0, so any non-empty frame is dropped here.
                if (bufferSize < frameSizeBytes) {
                    MediaCaptureLogging.e(TAG, "[encodeByteBuffer] Input buffer size: " + bufferSize + " is smaller than frame size: frameSizeBytes")
                    return@queue
                }

                kotlin.runCatching {
                    buffer?.put(data)
                }.onFailure {
                    MediaCaptureLogging.i(TAG, "[encodeByteBuffer] put buffer error: $it")
                    return@queue
                }

                kotlin.runCatching {
                    // Offset 0, the full frame length and flags 0 queue an ordinary input frame;
                    // the presentation time is the worker's wall-clock time in microseconds.
                    codec?.queueInputBuffer(intputBudfferIndex, 0, frameSizeBytes, timestampUs, 0)
                    success = true
                }.onFailure {
                    MediaCaptureLogging.i(TAG, "[encodeByteBuffer] queueInputBuffer error: $it")
                }
            }
        }

        // Output is only read after a frame was actually queued; otherwise the dequeue below
        // would poll with nothing in flight.
        if (!success) {
            MediaCaptureLogging.i(TAG, "[encodeByteBuffer] error while queue.")
            return
        }

        val bufferInfo = MediaCodec.BufferInfo()
        // A timeout of 0 polls once without blocking. At most one output (or status) is drained
        // per queued input, so any extra output the codec holds waits for the next frame.
        val outputBufferIndex = codec?.dequeueOutputBuffer(bufferInfo, 0L)
        when (outputBufferIndex) {
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_OUTPUT_BUFFERS_CHANGED")
            }
            MediaCodec.INFO_TRY_AGAIN_LATER -> {
                MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_TRY_AGAIN_LATER")
            }
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                // Reading the new format needs a live codec; if the codec field is null the method
                // just returns.
                val format = codec?.outputFormat ?: return
                MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_OUTPUT_FORMAT_CHANGED")
                MediaCaptureLogging.i(TAG, "[encodeByteBuffer]       |____ resolution = " + format.getInteger("width") + " x " + format.getInteger("height"))
                MediaCaptureLogging.i(TAG, "[encodeByteBuffer]       |____ fps = " + format.getInteger("frame-rate"))
            }
            else -> {
                // Any other value is an output index. The buffer window is narrowed to
                // offset..offset+size, so get copies exactly the encoded bytes.
                val buffer = codec?.getOutputBuffer(outputBufferIndex!!)
                buffer?.apply {
                    position(bufferInfo.offset)
                    limit(bufferInfo.offset + bufferInfo.size)
                }

                // A fresh array per chunk lets the observer keep the data after the codec buffer
                // is released.
                val result = ByteArray(bufferInfo.size)
                buffer?.apply {
                    get(result)
                }
                // Infix and binds tighter than !=, so this tests (flags and KEY_FRAME) != 0; a
                // chunk whose flags include KEY_FRAME gives true.
                val isIFrame = bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                val videoFrame = VideoFrame(
                    width = width,
                    height  = height,
                    timestamp = timestampUs,
                    codec = CodecType.AVC,
                    isKeyFrame = isIFrame,
                    data = result
                )

                // The callback runs synchronously on the worker before the output buffer goes back
                // to the codec, so a slow observer delays the next frame.
                observer?.onFramePrepared(videoFrame)

                if (outputBufferIndex != null) {
                    kotlin.runCatching {
                        // render is false because the codec was configured without an output
                        // surface; failures here are ignored.
                        codec?.releaseOutputBuffer(outputBufferIndex, false)
                    }
                }
            }

        }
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
     * Does nothing if already running. Setup failures are logged and reported to the observer
     * instead of being thrown, and the worker starts only if start() returned normally.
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

        MediaCaptureLogging.i(TAG,
            "[initEncodeInternal]     size = " + this.width + " x " + this.height + ", bitrate = " + this.bitrate + ", fps = " + this.frameRate + ", i-frame-interval = " + this.keyFrameIntervalSec
        )

        val list = MediaCodecList(-1)
        MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec] mimeType = $mimeType, colorFormat = $colorFormat")

        // Every AVC encoder is logged. Each one that lists the planar color format overwrites
        // found, so the last such encoder in list order wins.
        var found = ""
        list.codecInfos.forEach { codecInfo ->
            if (codecInfo.isEncoder) {
                codecInfo.supportedTypes.forEach { type ->
                    if (type == mimeType) {
                        val sb = StringBuilder()
                        val codecCapabilities = codecInfo.getCapabilitiesForType(type)
                        codecCapabilities.colorFormats.forEach { format ->
                            if (sb.isNotEmpty()) {
                                sb.append(", ")
                            }
                            sb.append(format)
                            if (format == colorFormat) {
                                found = codecInfo.name
                            }
                        }
                        MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]     " + codecInfo.name + " ")
                        MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  media-type: $type")
                        MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  color-formats: $sb")
                        codecCapabilities.videoCapabilities?.apply {
                            supportedFrameRates?.also { range ->
                                MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  frame-rates: " + range.lower + " -> " + range.upper)
                            }
                        }
                    }
                }
            }
        }
        MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec] found = $found")
        // An empty search result falls back to the built-in encoder name.
        this.codecName = if (TextUtils.isEmpty(found)) BUILT_IN_ENCODER else found
        MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codecName: " + this.codecName + ", colorFormat: " + this.colorFormat)

        val mediaFormat: MediaFormat = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            settings.width,
            settings.height
        ).apply {
            // Set some required properties. The media codec may fail if these aren't defined.
            setInteger(MediaFormat.KEY_COLOR_FORMAT, this@HevcVideoEncoder.colorFormat)
            // Constant bitrate mode, with the target taken from settings.bitrate in bits per
            // second.
            setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)
            setInteger(MediaFormat.KEY_BIT_RATE, settings.bitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, settings.frameRate)
            // Key-frame spacing is given in seconds, e.g. 2 at 30 fps asks for about one key frame
            // every 60 frames.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, settings.keyFrameIntervalSec)
        }
        // Create, configure and start are each guarded on their own. A failure is logged and
        // reported with ERROR_ON_CONFIGURED, and the next step still runs.
        kotlin.runCatching {
            this.codec =  MediaCodec.createByCodecName(this.codecName)
        }.onFailure {
            MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec create error: $it")
            this.observer?.onEncodeError(ERROR_ON_CONFIGURED, it.message.toString())
        }

        kotlin.runCatching {
            this.codec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }.onFailure {
            MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec configure error: $it")
            this.observer?.onEncodeError(ERROR_ON_CONFIGURED, it.message.toString())
        }

        var codecStarted = false
        kotlin.runCatching {
            this.codec?.start()
            codecStarted = true
        }.onFailure {
            MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec start error: $it")
            this.observer?.onEncodeError(ERROR_ON_CONFIGURED, it.message.toString())
            codecStarted = false
            // A codec that failed to start is released and cleared, so later calls see no codec.
            kotlin.runCatching { this.codec?.release() }
            this.codec = null
        }

        if (codecStarted) {
            // Set before the thread starts, so its loop condition is already true on the first
            // check.
            this.running = true

            this.outputThread = object : Thread(ENCODE_THREAD) {
                override fun run() {
                    MediaCaptureLogging.i(TAG, "[OutputThread] start.")
                    try {
                        while (this@HevcVideoEncoder.running) {
                            // take blocks until a frame arrives. The interrupt from stopEncode
                            // breaks this wait with InterruptedException, which the catch below
                            // turns into a normal exit.
                            val data = this@HevcVideoEncoder.frameQueue.take()
                            if (data != null) {
                                // Wall-clock milliseconds times 1000 gives microseconds, e.g. 1500
                                // ms becomes 1500000 us.
                                this@HevcVideoEncoder.encodeByteBuffer(data, System.currentTimeMillis() * 1000)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any throwable, not only the interrupt, ends the loop and the thread.
                        MediaCaptureLogging.i(TAG, "[OutputThread] caught exception: $e")
                    }
                    MediaCaptureLogging.i(TAG, "[OutputThread][run] stopped.")
                }
            }

            this.outputThread?.start()

            MediaCaptureLogging.i(TAG, "[initEncodeInternal]     output thread started.")
        } else {
            MediaCaptureLogging.i(TAG, "[initEncodeInternal]     output thread not started due to previous error.")
        }
        MediaCaptureLogging.i(TAG, "[startEncode] start done.")
    }


    /**
     * Order matters. Clearing running first makes enqueue drop new frames and ends the loop,
     * clearing the queue discards pending frames, and the interrupt wakes a worker blocked in take
     * before the codec is torn down.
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

        // Inside apply, this is the nullable codec, hence the this?. calls, while the labelled
        // this reaches the encoder's field. Stop and release failures are each logged and do not
        // block the next step.
        this.codec.apply {
            try {
                this?.stop()
            } catch (e: Throwable) {
                MediaCaptureLogging.i(TAG, "[stopEncode] MediaCodec stop failed, $e")
            }

            try {
                this?.release()
            } catch (e: Throwable) {
                MediaCaptureLogging.i(TAG, "[stopEncode] MediaCodec release failed, $e")
            }
            this@HevcVideoEncoder.codec = null
        }
        MediaCaptureLogging.i(TAG, "[stopEncode] stop done.")
    }
}
