/*
 * Crops an I420 image to the largest centred region with the aspect ratio of expectWidth x
 * expectHeight. It does not scale the image to that size.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.ImageFormat
import com.libyuv.util.YuvUtil
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

internal class CropProcessor(private val expectWidth: Int, private val expectHeight: Int) : ImageProcessor {

    override fun process(image: CapturedImage): CapturedImage {
        // When the size already matches, the same instance is returned, not a copy.
        if (image.width == expectWidth && image.height == expectHeight) {
            return image
        }

        val ratio = image.width * 1F / image.height
        val expectRatio = expectWidth * 1F / expectHeight
        val cropWidth: Int
        val cropHeight: Int
        // A source wider than the target keeps its full height and is narrowed. For example,
        // 1280x720 to 640x640 gives a ratio of 1.78 against 1, so the crop is 720x720. A taller
        // source keeps its width instead. Both sizes are rounded down to even.
        if (ratio <= expectRatio) {
            cropWidth = image.width
            cropHeight = (cropWidth / expectRatio).toInt() / 2 * 2
        } else {
            cropHeight = image.height
            cropWidth = (cropHeight * expectRatio).toInt() / 2 * 2
        }

        // Centres the crop and rounds an odd offset up to even. In the example, x = ((280+1)/2)*2
        // = 280.
        val x = ((((image.width - cropWidth) / 2) + 1) / 2) * 2
        val y = ((((image.height - cropHeight) / 2) + 1) / 2) * 2

        val scaleRatio = (image.width * image.height) * 1.0 / (cropWidth * cropHeight)
        // Shrinks the buffer by the pixel ratio, so w*h*1.5 bytes becomes cropWidth*cropHeight*1.5
        // bytes.
        val outputBuffer = ByteArray((image.buffer.size / scaleRatio).toInt())

        YuvUtil.yuvCropI420(
            image.buffer,
            image.width,
            image.height,
            outputBuffer,
            cropWidth,
            cropHeight,
            x,
            y
        )

        return CapturedImage(
            width = cropWidth,
            height = cropHeight,
            format = ImageFormat.YUV_420_888,
            buffer = outputBuffer
        )
    }
}
