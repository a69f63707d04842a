/*
 * Resizes an I420 image to exactly expectWidth x expectHeight into a new buffer, without keeping
 * the aspect ratio.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.ImageFormat
import com.libyuv.util.YuvUtil
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

internal class ScaleProcessor(private val expectWidth: Int, private val expectHeight: Int) : ImageProcessor {

    override fun process(image: CapturedImage): CapturedImage {
        // The buffer size follows the pixel ratio. For example, 1280x720 to 640x360 gives a ratio
        // of 4, so a 1382400-byte frame becomes 345600 bytes.
        val scaleRatio = (image.width * image.height) * 1.0 / (expectWidth * expectHeight)
        val outputBuffer = ByteArray((image.buffer.size / scaleRatio).toInt())
        YuvUtil.yuvScaleI420(
            image.buffer,
            image.width,
            image.height,
            outputBuffer,
            expectWidth,
            expectHeight,
            3
        )
        return CapturedImage(
            width = expectWidth,
            height = expectHeight,
            format = ImageFormat.YUV_420_888,
            buffer = outputBuffer
        )
    }
}
