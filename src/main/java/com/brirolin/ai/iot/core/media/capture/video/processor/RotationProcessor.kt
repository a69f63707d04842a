/*
 * Rotates an I420 image by the given degrees into a new buffer of equal size and reports the
 * rotated dimensions.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.ImageFormat
import com.libyuv.util.YuvUtil
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

/**
 * 旋转处理器
 *
 * 功能：对图像进行旋转
 * @param rotation 旋转角度
 */
internal class RotationProcessor(private val rotation: Int = 0) : ImageProcessor {

    override fun process(image: CapturedImage): CapturedImage {
        val outputBuffer = ByteArray(image.buffer.size)
        YuvUtil.yuvRotateI420(image.buffer, image.width, image.height, outputBuffer, rotation)
        // Only 90 and 270 swap width and height, so 640x480 rotated 90 becomes 480x640. Any other
        // value keeps the input size.
        val isRotateOther = rotation == 90 || rotation == 270
        val width = if (isRotateOther) image.height else image.width
        val height = if (isRotateOther) image.width else image.height
        return CapturedImage(
            width = width,
            height = height,
            format = ImageFormat.YUV_420_888,
            buffer = outputBuffer
        )
    }
}
