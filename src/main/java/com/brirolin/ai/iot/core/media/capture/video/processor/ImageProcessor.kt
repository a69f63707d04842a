/*
 * Single-method contract that takes one image and returns the processed result.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

/**
 * 图像处理器接口
 * 职责：将输入的图像根据当前配置进行加工处理，例如裁剪、旋转、缩放等功能。
 */
fun interface ImageProcessor {
    fun process(image: CapturedImage): CapturedImage
}
