/*
 * Carries one encoded frame with its size, codec and key-frame flag. toString prints the length of
 * data, not its bytes.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * One encoded video frame.
 *
 * @property timestamp capture time (the encoder's clock)
 */
class VideoFrame(
    val width: Int,
    val height: Int,
    val timestamp: Long,
    val codec: CodecType,
    val isKeyFrame: Boolean,
    val data: ByteArray,
) {
    override fun toString(): String = "VideoFrame(${width}x$height, $codec, key=$isKeyFrame, ${data.size} bytes, t=$timestamp)"
}
