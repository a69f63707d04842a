/*
 * Encodes raw YUV420 planar frames to H.264 with a hardware MediaCodec and hands the encoded units
 * to a VideoEncodeObserver. startEncode picks an encoder that supports the color format, then
 * configures and starts it, and launches an OutputThread. Callers push frames with enqueue into a
 * shared queue, and the thread takes each frame, feeds it to the codec and polls once for output.
 * SPS/PPS output is cached and sent again just before each keyframe. stopEncode clears the running
 * flag, interrupts the thread and releases the codec, so startEncode must run again before frames
 * are accepted.
 */
package com.brirolin.ai.iot.core.media.capture.video.encode

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.text.TextUtils
import android.util.Log
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue

/**
 * 硬件编码：只支持 H264
 */
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
internal class HardwareAvcVideoEncoder : VideoStreamEncoder {

  /**
   * Copied from the settings on each start; width and height are stamped onto every VideoFrame
   * sent to the observer.
   */
  private var width = 0
  private var height = 0
  private var bitrate = 0
  private var frameRate = 0
  private var keyFrameIntervalSec = 0

  /**
   * Replaced on each start by the first name the encoder search returns, or by BUILT_IN_ENCODER
   * when the search finds nothing.
   */
  private var codecName = BUILT_IN_ENCODER
  private val mimeType = MediaFormat.MIMETYPE_VIDEO_AVC
  private val colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar

  /**
   * Shared by the caller's thread and the OutputThread. It becomes true only after the codec has
   * started, gates enqueue, and keeps the output loop going.
   */
  private var running = false
  private var codec: MediaCodec? = null
  private var outputThread: OutputThread? = null
  private var observer: VideoEncodeObserver? = null
  /**
   * Unbounded queue, so put does not wait for space. The OutputThread is its only consumer, and
   * stopEncode empties it.
   */
  private val frameQueue = LinkedBlockingQueue<ByteArray>()

  /**
   * Holds the most recent output unit that starts with an SPS NAL. It stays set across stop/start
   * and is re-sent before each keyframe.
   */
  private var spsPps: ByteArray? = null

  override fun codecType(): CodecType {
    return CodecType.AVC
  }

  /**
   * Frames that arrive while stopped are dropped silently rather than queued.
   */
  @Throws(InterruptedException::class)
  override fun enqueue(data: ByteArray) {
    if (!running) {
      return
    }
    frameQueue.put(data)
  }

  override fun setVideoEncodeObserver(observer: VideoEncodeObserver) {
    this.observer = observer
  }

  /**
   * A second call while running is ignored, so settings can only change after stopEncode.
   */
  override fun startEncode(settings: VideoEncodeSettings) {
    if (running) {
      MediaCaptureLogging.i(TAG, "[startEncode] already running.")
      return
    }
    initEncodeInternal(settings)
    MediaCaptureLogging.i(TAG, "[startEncode] start done.")
  }

  /**
   * running is cleared before the interrupt so the loop cannot go round again. The interrupt
   * breaks a blocking take(), and only then is the codec stopped and released. Each step catches
   * its own failure so that release is still attempted if stop throws.
   */
  override fun stopEncode() {
    if (!running) {
      MediaCaptureLogging.i(TAG, "[stopEncode] not running.")
      return
    }
    running = false
    frameQueue.clear()
    outputThread?.runCatching {
      if (!isInterrupted) {
        interrupt()
      }
    }
    try {
      codec?.stop()
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[stopEncode] MediaCodec stop failed, $error")
    }
    try {
      codec?.release()
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[stopEncode] MediaCodec release failed, $error")
    }
    codec = null
    MediaCaptureLogging.i(TAG, "[stopEncode] stop done.")
  }

  private fun initEncodeInternal(settings: VideoEncodeSettings) {
    MediaCaptureLogging.i(TAG, "[initEncodeInternal] ")
    width = settings.width
    height = settings.height
    bitrate = settings.bitrate
    frameRate = settings.frameRate
    keyFrameIntervalSec = settings.keyFrameIntervalSec
    MediaCaptureLogging.i(
        TAG,
        "[initEncodeInternal]     size = $width x $height, bitrate = $bitrate, fps = $frameRate, i-frame-interval = $keyFrameIntervalSec"
    )

    // Returns an empty string when no encoder lists colorFormat, which triggers the fallback on
    // the next line.
    val found = findExpectedEncodeCodec(mimeType, colorFormat)
    codecName = if (TextUtils.isEmpty(found)) BUILT_IN_ENCODER else found
    MediaCaptureLogging.i(
        TAG, "[initEncodeInternal]     codecName: $codecName, colorFormat: ${colorFormat}")

    val encFormat = MediaFormat.createVideoFormat(
        mimeType,
        settings.width, settings.height
    ).apply {
      setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat)
      // Constant bitrate mode; KEY_BIT_RATE below gives the target in bits per second.
      setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)
      setInteger(MediaFormat.KEY_BIT_RATE, settings.bitrate)
      setInteger(MediaFormat.KEY_FRAME_RATE, settings.frameRate)
      setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, settings.keyFrameIntervalSec)
    }

    // Only a failure in start() clears this flag. In that case the codec is also released and
    // nulled, so no thread is started.
    var ready = true

    try {
      codec = MediaCodec.createByCodecName(codecName)
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec create error: $error")
      // Create, configure and start failures all report the same error code to the observer, with
      // the exception message as text.
      observer?.onEncodeError(ERROR_ON_CONFIGURED, error.message.toString())
    }

    try {
      codec?.configure(encFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec configure error: $error")
      observer?.onEncodeError(ERROR_ON_CONFIGURED, error.message.toString())
    }

    try {
      codec?.start()
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[initEncodeInternal]     codec start error: $error")
      observer?.onEncodeError(ERROR_ON_CONFIGURED, error.message.toString())
      ready = false
      runCatching { codec?.release() }
      codec = null
    }

    if (ready) {
      running = true
      // Started after running is set to true so that the thread's first loop check passes.
      outputThread = OutputThread(this).also { it.start() }
      MediaCaptureLogging.i(TAG, "[initEncodeInternal]     output thread started.")
    } else {
      MediaCaptureLogging.i(TAG, "[initEncodeInternal]     output thread not started due to previous error.")
    }

  }

  /**
   * Runs only on the OutputThread. When the input cannot be queued, the frame is dropped and no
   * output is polled for it.
   */
  private fun encodeByteBuffer(bufferArray: ByteArray, pts: Long) {
    if (!queueInput(bufferArray, pts)) {
      MediaCaptureLogging.i(TAG, "[encodeByteBuffer] error while queue.")
      return
    }
    val bufferInfo = MediaCodec.BufferInfo()
    // A timeout of 0 polls once without blocking; at most one output buffer is drained per input
    // frame.
    val index = codec?.dequeueOutputBuffer(bufferInfo, 0)
    if (index == null) {
      MediaCaptureLogging.i(TAG, "[encodeByteBuffer] outputBufferIndex NULL.")
      return
    }
    // Negative values are MediaCodec status codes. Any other value is a valid output buffer index
    // and goes to handleOutput, which also releases it.
    when (index) {
      MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
        MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_OUTPUT_BUFFERS_CHANGED")
      }

      MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
        codec?.outputFormat?.let {
          MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_OUTPUT_FORMAT_CHANGED")
          MediaCaptureLogging.i(TAG, "[encodeByteBuffer]       |____ resolution = ${it.getInteger(MediaFormat.KEY_WIDTH)} x ${it.getInteger(MediaFormat.KEY_HEIGHT)}")
          MediaCaptureLogging.i(TAG, "[encodeByteBuffer]       |____ fps = ${it.getInteger(MediaFormat.KEY_FRAME_RATE)}")
        }
      }

      MediaCodec.INFO_TRY_AGAIN_LATER -> {
        MediaCaptureLogging.i(TAG, "[encodeByteBuffer] INFO_TRY_AGAIN_LATER")
      }

      else -> {
        handleOutput(index, bufferInfo, pts)
      }
    }
  }

  private fun queueInput(frame: ByteArray, pts: Long): Boolean {
    // A timeout of 0 makes this a non-blocking poll. A null codec is treated the same as no free
    // buffer, so the frame is dropped.
    val inputBufferIndex = codec?.dequeueInputBuffer(0) ?: MediaCodec.INFO_TRY_AGAIN_LATER
    if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
      MediaCaptureLogging.d(TAG, "[encodeByteBuffer] Dropped frame, no input buffers available")
      return false
    }

    val inputBuffer: ByteBuffer? = try {
      codec?.getInputBuffer(inputBufferIndex)
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[encodeByteBuffer] getInputBuffer error: $error")
      return false
    }

    val frameSize = frame.size
    val bufferSize = inputBuffer?.capacity() ?: 0
    // Example: a 640x480 YUV420 planar frame is 640*480*3/2 = 460800 bytes. Any input buffer with
    // less capacity than that rejects the frame instead of truncating it.
    if (bufferSize < frameSize) {
      MediaCaptureLogging.e(TAG, "[encodeByteBuffer] Input buffer size: $bufferSize is smaller than frame size: $frameSize")
      return false
    }

    try {
      inputBuffer?.put(frame)
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[encodeByteBuffer] put buffer error: $error")
      return false
    }

    try {
      // The frame is queued whole from offset 0 with no flags. The pts here is the same value
      // later stamped on the output frames.
      codec?.queueInputBuffer(inputBufferIndex, 0, frameSize, pts, 0)
      return true
    } catch (error: Throwable) {
      MediaCaptureLogging.i(TAG, "[encodeByteBuffer] queueInputBuffer error: $error")
    }

    return false

  }

  /**
   * The pts is the one for the frame just queued, not taken from info. The buffer is copied into a
   * new array so it can be released back to the codec before the observer keeps the data.
   */
  private fun handleOutput(index: Int, info: MediaCodec.BufferInfo, pts: Long) {
    val outputBuffer: ByteBuffer? = codec?.getOutputBuffer(index)
    outputBuffer?.apply {
      position(info.offset)
      limit(info.offset + info.size)
    }

    val size = info.size
    val data = ByteArray(size)
    outputBuffer?.get(data)

    // 判断是否是 SPS 帧：start code 后第一个字节的低5位是否为7（0x07）
    val isSPS = (size >= 5 && data[0].toInt() == 0x00 && data[1].toInt() == 0x00 && data[2].toInt() == 0x01 && (data[3].toInt() and 0x1F) == 7) ||
        (size >= 5 && data[0].toInt() == 0x00 && data[1].toInt() == 0x00 && data[2].toInt() == 0x00 && data[3].toInt() == 0x01 && (data[4].toInt() and 0x1F) == 7)
    if (isSPS) {
      spsPps = data // 保存 SPS/PPS
      runCatching { codec?.releaseOutputBuffer(index, false) }
      return // 不单独回调 SPS
    }

    // Only a 4-byte start code is checked here. Example: 00 00 00 01 65 gives 0x65 and 0x1F = 5,
    // so the unit is an IDR keyframe.
    val isKeyframe = size >= 5 && data[0].toInt() == 0x00 && data[1].toInt() == 0x00 && data[2].toInt() == 0x00 && data[3].toInt() == 0x01 &&
        ((data[4].toInt() and 0x1F) == 5)

    // The cached SPS/PPS goes out as its own frame, flagged as a keyframe with the same timestamp,
    // immediately before the keyframe. This lets a receiver that joins mid-stream start decoding.
    if (isKeyframe) {
      val sps = spsPps
      if (sps != null) {
        // 关键帧前插入 sps/pps
        val legacyFrame = VideoFrame(
            width = width,
            height = height,
            timestamp = pts,
            codec = CodecType.AVC,
            isKeyFrame = true,
            data = sps
        )
        observer?.onFramePrepared(legacyFrame)
      }
    }

    // 正常帧
    val legacyFrame = VideoFrame(
        width = width,
        height = height,
        timestamp = pts,
        codec = CodecType.AVC,
        isKeyFrame = isKeyframe,
        data = data
    )
    observer?.onFramePrepared(legacyFrame)
    // The buffer is released after the observer callback, and any failure here is ignored.
    try {
      codec?.releaseOutputBuffer(index, false)
    } catch (ignore: Throwable) {
    }
  }

  /**
   * Scans every encoder that lists the requested MIME type and logs its color formats and
   * frame-rate range. It returns "" when none matches.
   */
  private fun findExpectedEncodeCodec(type: String, colorFormat: Int): String {
    MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec] mimeType = $type, colorFormat = $colorFormat")
    var found = ""
    // any kind other than REGULAR_CODECS lists all codecs
    MediaCodecList(-1).codecInfos
        .asSequence()
        .filter { it.isEncoder }
        .forEach {
          for (mimeType in it.supportedTypes) {
            if (mimeType == type) {
              val sbuf = StringBuilder()
              val capabilities = it.getCapabilitiesForType(type)
              val colorFormats = capabilities.colorFormats
              colorFormats.forEach { color ->
                if (sbuf.isNotEmpty()) sbuf.append(", ")
                sbuf.append(color)
                // found is overwritten on each match, so the last matching encoder in list order
                // wins.
                if (color == colorFormat) {
                  found = it.name
                }
              }
              MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]     ${it.name} ")
              MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  media-type: $mimeType")
              MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  color-formats: $sbuf")
              capabilities.videoCapabilities?.supportedFrameRates?.let { ranger ->
                MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec]         |____  frame-rates: ${ranger.lower} -> ${ranger.upper}")
              }
            }
          }
        }
    MediaCaptureLogging.i(TAG, "[findExpectedEncodeCodec] found = $found")
    return found
  }

  /**
   * The single consumer of frameQueue. It drives both input and output of the codec, so the codec
   * is only touched from this thread while running.
   */
  private class OutputThread(
      private val encoder: HardwareAvcVideoEncoder
  ) : Thread(ENCODE_THREAD) {

    override fun run() {
      MediaCaptureLogging.i(TAG, "[OutputThread] start.")
      try {
        // take() blocks until a frame arrives. stopEncode's interrupt makes it throw, and the
        // catch below ends the thread.
        while (encoder.running) {
          val byteArray = encoder.frameQueue.take()
          byteArray?.let {
            // The timestamp is wall-clock microseconds taken when the frame is dequeued, not when
            // it was captured, and it is passed unchanged to the codec and to each VideoFrame.
            encoder.encodeByteBuffer(it, System.currentTimeMillis() * 1000)
          }
        }
      } catch (error: Throwable) {
        MediaCaptureLogging.i(TAG, "[OutputThread] caught exception: $error, ${Log.getStackTraceString(error)}")
      }
      MediaCaptureLogging.i(TAG, "[OutputThread][run] stopped.")
    }

  }

  companion object {
    private const val TAG = "TMEDIA_HardwareAvcVideoEncoder"
    private const val ENCODE_THREAD = "_AvcEncodeThread_"

    private const val BUILT_IN_ENCODER = "c2.android.avc.encoder"
    /**
     * Passed to onEncodeError for every failure during codec setup.
     */
    private const val ERROR_ON_CONFIGURED = 0x5B

  }

}
