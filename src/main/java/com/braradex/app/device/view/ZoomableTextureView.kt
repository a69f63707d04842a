/*
 * Keeps one Matrix and a running scale that the pinch, drag and double-tap handlers all change.
 * Each handler then passes the matrix through apply(), which clamps its translation and hands it
 * to setTransform. Every touch goes to the ScaleGestureDetector first and then to the
 * GestureDetector.
 */
package com.braradex.app.device.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import com.braradex.app.device.R

/**
 * The video surface of the player: pinch to zoom into the picture (minScale..maxScale of its
 * attributes, 1 to 4 by default), drag to move
 * the zoomed picture, double tap to go back to the whole picture; a single tap goes to the
 * listener (the player shows or hides its controls).
 */
class ZoomableTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    private var onSingleTipClick: (() -> Unit)? = null
    private val zoom = Matrix()
    /**
     * Total scale of the matrix, kept beside it so that onScale can post only the ratio between
     * the new and the old value.
     */
    private var scale = 1f
    private val minScale: Float
    private val maxScale: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZoomableTextureView)
        minScale = a.getFloat(R.styleable.ZoomableTextureView_minScale, 1f)
        maxScale = a.getFloat(R.styleable.ZoomableTextureView_maxScale, 4f)
        a.recycle()
    }

    fun setOnSingleTipClickListener(listener: () -> Unit) {
        onSingleTipClick = listener
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: scale 3.5 and factor 1.5 give 5.25, which the default range cuts to 4, so
            // the matrix is scaled by 4/3.5 around the fingers' focus, and that point stays in
            // place.
            val next = (scale * detector.scaleFactor).coerceIn(minScale, maxScale)
            zoom.postScale(next / scale, next / scale, detector.focusX, detector.focusY)
            scale = next
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // Called only once no second tap can follow, so a double tap never reaches the listener.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTipClick?.invoke()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom.reset()
            // After the reset, the default minScale of 1 leaves the identity matrix; other values
            // scale about the view centre, and apply() then clamps the offset.
            zoom.postScale(minScale, minScale, width / 2f, height / 2f)
            scale = minScale
            apply()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Dragging does nothing at scale 1 or below, since no part of the picture lies outside
            // the view.
            if (scale <= 1f) return false
            zoom.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }
    })

    /** Keeps the zoomed picture over the whole view (no empty border) and shows it. */
    private fun apply() {
        val values = FloatArray(9).also { zoom.getValues(it) }
        // Example: width 1000 at scale 2 gives minX -1000, so the x offset stays within -1000..0
        // and the picture's right edge never moves inside the view's; at scale 1 or below the
        // offset is pinned to 0.
        val minX = width - width * scale
        val minY = height - height * scale
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X].coerceIn(minOf(minX, 0f), 0f)
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y].coerceIn(minOf(minY, 0f), 0f)
        zoom.setValues(values)
        setTransform(zoom)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Every event is consumed whatever the detectors return, so the view keeps receiving the
        // whole gesture.
        return true
    }
}
