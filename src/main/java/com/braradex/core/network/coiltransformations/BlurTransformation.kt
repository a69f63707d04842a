/*
 * Produces a blurred, downscaled copy of an image for Coil. transform draws the input into a
 * pooled bitmap shrunk by sampling, then runs boxBlur three times as a horizontal pass followed by
 * a vertical one over its pixels. key, equals and hashCode all depend on radius and sampling
 * alone, so Coil treats two instances with the same values as the same transformation.
 */
package com.braradex.core.network.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Blurs the image (Coil 1.x Transformation) in plain pixel arithmetic, so no RenderScript context
 * is needed: the bitmap is scaled down by [sampling], then three
 * box-blur passes of [radius] pixels in each direction approximate a Gaussian blur.
 */
class BlurTransformation @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Float = DEFAULT_RADIUS,
    private val sampling: Float = DEFAULT_SAMPLING
) : Transformation {

    init {
        require(radius in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override fun key(): String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        // The result keeps the reduced size: a 400x300 input with sampling 4 gives 100x75, and max
        // keeps at least one pixel when the division rounds to zero.
        val width = max(1, (input.width / sampling).roundToInt())
        val height = max(1, (input.height / sampling).roundToInt())
        val output = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            scale(1 / sampling, 1 / sampling)
            drawBitmap(input, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        // A radius below 0.5 rounds to 0 and leaves the downscaled image unblurred.
        val r = radius.roundToInt()
        if (r > 0) {
            val pixels = IntArray(width * height)
            output.getPixels(pixels, 0, width, 0, 0, width, height)
            val tmp = IntArray(pixels.size)
            // Each round writes horizontally into tmp and vertically back into pixels, so after
            // the loop the blurred values sit in pixels.
            repeat(3) {
                boxBlur(pixels, tmp, width, height, r, horizontal = true)
                boxBlur(tmp, pixels, width, height, r, horizontal = false)
            }
            output.setPixels(pixels, 0, width, 0, 0, width, height)
        }
        return output
    }

    // One running-sum pass along rows (or columns); edges repeat the border pixel.
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        // With r = 10 the window holds 21 pixels; a channel sum is at most 21 × 255 = 5355, well
        // inside an Int.
        val div = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return if (horizontal) line * w + c else c * w + line
            }
            var a = 0; var red = 0; var g = 0; var b = 0
            // Primes the four channel sums with the window centred on index 0.
            for (i in -r..r) {
                val p = src[at(i)]
                a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                dst[at(i)] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                // Slides the window from i to i + 1 by dropping the pixel at i − r and adding the
                // one at i + r + 1; at clamps both indexes to the line.
                val p0 = src[at(i - r)]
                val p1 = src[at(i + r + 1)]
                a += (p1 ushr 24) - (p0 ushr 24)
                red += ((p1 shr 16) and 0xff) - ((p0 shr 16) and 0xff)
                g += ((p1 shr 8) and 0xff) - ((p0 shr 8) and 0xff)
                b += (p1 and 0xff) - (p0 and 0xff)
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation &&
        radius == other.radius && sampling == other.sampling

    override fun hashCode(): Int = 31 * radius.hashCode() + sampling.hashCode()

    private companion object {
        const val DEFAULT_RADIUS = 10f
        const val DEFAULT_SAMPLING = 1f
    }
}
