/*
 * Holds one raw camera image before encoding. toString shows the size and byte count rather than
 * the bytes.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * One raw image from the capture.
 *
 * @property format an [android.graphics.ImageFormat] value
 */
class CapturedImage(
    val width: Int,
    val height: Int,
    val format: Int,
    val buffer: ByteArray,
) {
    override fun toString(): String = "CapturedImage(${width}x$height, format=$format, ${buffer.size} bytes)"
}
