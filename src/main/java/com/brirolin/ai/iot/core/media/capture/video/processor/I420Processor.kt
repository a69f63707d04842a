/*
 * Copies an I420 image into a new buffer of the same size and dimensions, so later in-place
 * changes leave the source buffer intact.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.ImageFormat
import com.libyuv.util.YuvUtil
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

/**
 * I420格式处理器
 *
 * 功能：复制一份I420格式的图像数据
 */
internal class I420Processor : ImageProcessor {

    override fun process(image: CapturedImage): CapturedImage {
        val outputBuffer = ByteArray(image.buffer.size)
        YuvUtil.yuvI420Copy(image.buffer, image.width, image.height, 0, outputBuffer)
        return CapturedImage(
            width = image.width,
            height = image.height,
            format = ImageFormat.YUV_420_888,
            buffer = outputBuffer
        )
    }
}
