/*
 * Burns the date and time as white text into the luma plane of an I420 image, in place, near the
 * top-right corner. The text is rendered into a bitmap under a lock and cached for the rest of
 * that second. The pixel copy runs outside the lock and writes straight into the input buffer.
 */
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间水印处理器
 */
internal class TimeWatermarkProcessor(
    private val textSize: Float = 30f,
    private val rightMargin: Int = 10,
    private val topMargin: Int = 1
) : ImageProcessor {

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside the synchronized block.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var cachedBitmap: Bitmap? = null
    private var lastRenderedTime = 0L
    /**
     * A positive value replaces the system clock and freezes the text at that time. Zero or less
     * uses the current time.
     */
    var specifiedTime = 0L

    override fun process(image: CapturedImage): CapturedImage {
        val outputBuffer = image.buffer
        val width = image.width
        val bitmap: Bitmap

        synchronized(this) {
            val currentTime = if (specifiedTime > 0) specifiedTime else System.currentTimeMillis()
            val lastSecond = lastRenderedTime / 1000
            val currentSecond = currentTime / 1000
            val cached = cachedBitmap
            // Re-renders only when the whole-second value changes, so many frames within one
            // second share a single bitmap.
            if (lastSecond == currentSecond && cached != null) {
                bitmap = cached
            } else {
                lastRenderedTime = currentTime
                // 创建时间文本
                val timeText = dateFormat.format(Date(lastRenderedTime))
                // 配置文本画笔
                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    textSize = this@TimeWatermarkProcessor.textSize
                    textAlign = Paint.Align.RIGHT
                }
                // 计算文本边界
                val bounds = Rect()
                textPaint.getTextBounds(timeText, 0, timeText.length, bounds)
                // 创建位图
                val b = Bitmap.createBitmap(
                    bounds.width() + 30,
                    bounds.height(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(b)
                canvas.drawText(
                    timeText,
                    b.width.toFloat() - 15,
                    b.height.toFloat() - bounds.bottom, textPaint
                )

                bitmap = b
                cachedBitmap = bitmap
            }
        }
        val watermarkBounds = Rect(0, 0, bitmap.width, bitmap.height)
        val left = width - rightMargin
        // Rows begin one bitmap height plus topMargin below the top edge.
        val top = watermarkBounds.height() + topMargin
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                // Only pixels with alpha above 128 are copied. Each one sets its luma byte to 255
                // (byte -1), which turns it white, while the chroma bytes stay untouched.
                val alpha = Color.alpha(bitmap.getPixel(x, y))
                if (alpha > 128) {
                    // Indexes the Y plane with stride width, and the columns end rightMargin
                    // pixels from the right edge. For example, width 640, margin 10 and a bitmap
                    // 200 wide cover x 430 to 629.
                    val bufferIndex = (top + y) * width + left - bitmap.width + x
                    outputBuffer[bufferIndex] = (-1).toByte()
                }
            }
        }
        // The result wraps the same, already modified buffer as the input.
        return CapturedImage(
            width = image.width,
            height = image.height,
            format = ImageFormat.YUV_420_888,
            buffer = outputBuffer
        )
    }
}
