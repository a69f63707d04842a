/*
 * Turns touches on a minus and a plus button into integer zoom codes for one listener. Each button
 * has its own GestureDetectorCompat: its onDown marks the button selected, a quick tap sends MINUS
 * or ADD, and a long press sends LONG_MINUS or LONG_ADD. The touch listeners set in initListener
 * hand every event to the detector first. They handle only what the detector leaves unconsumed,
 * which is how the release after a hold becomes STOP. The binding, both detectors and the listener
 * field are shared by these callbacks, and init must set the layout before initListener forces the
 * inflation.
 */
package com.braradex.app.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.core.util.Consumer
import androidx.core.view.GestureDetectorCompat
import com.braradex.app.device.databinding.LayoutZoomToolsContentBinding

/**
 * The portrait zoom buttons under the pan pad; the landscape player uses ZoomToolsLandView.
 */
class ZoomToolsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, styleAttr: Int = 0
) : LinearLayout(context, attributeSet, styleAttr) {
    /**
     * With SOURCE retention the annotation exists only for compile-time checks and is not kept in
     * the class files.
     */
    @IntDef(value = [ClickEvent.STOP, ClickEvent.MINUS, ClickEvent.ADD])
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    annotation class ClickEvent {
        /**
         * These codes are sent through onClickEventListener. ADD is 1 and MINUS is 2, so compare
         * against the names rather than relying on their order.
         */
        companion object {
            const val STOP = 0
            const val MINUS = 2
            const val ADD = 1
            const val LONG_ADD = 3
            const val LONG_MINUS = 4
        }
    }

    /**
     * The layout is inflated and attached to this view on first access, which happens during init
     * through initListener().
     */
    private val contentBinding: LayoutZoomToolsContentBinding by lazy {
        // The parent argument makes the inflated views children of this LinearLayout, so they
        // follow the horizontal, centered layout set in init.
        LayoutZoomToolsContentBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Read at each event, so it can be set or cleared at any time; while it is null, every code is
     * dropped.
     */
    private var onClickEventListener: Consumer<Int>? = null

    /** Hears ClickEvent codes: ADD/MINUS for a tap, LONG_ADD/LONG_MINUS while held, STOP on release. */
    fun setOnClickEventListener(listener: Consumer<Int>?) {
        onClickEventListener = listener
    }

    /**
     * Each button needs its own detector, since a detector holds the timing and position state of
     * one gesture at a time.
     */
    private val _minusGestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown is required for the detector to keep receiving the
            // gesture and to report taps and long presses.
            override fun onDown(e: MotionEvent): Boolean {
                contentBinding.btnScaleMinus.isSelected = true
                return true
            }

            // Returning true makes the touch listener return at once, so a quick tap sends MINUS
            // and no STOP.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                contentBinding.btnScaleMinus.isSelected = false
                onClickEventListener?.accept(ClickEvent.MINUS)
                return true
            }

            // The LONG_MINUS event starts a continuous zoom-out. It lasts until the UP or CANCEL
            // handled in the touch listener sends STOP.
            override fun onLongPress(e: MotionEvent) {
                // The base implementation does nothing; the selection is set again because the
                // button stays pressed through the continuous zoom.
                super.onLongPress(e)
                onClickEventListener?.accept(ClickEvent.LONG_MINUS)
                contentBinding.btnScaleMinus.isSelected = true
            }
        })

    /**
     * Follows the same rules as the minus detector, sending ADD and LONG_ADD for the plus button.
     */
    private val _addGestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                contentBinding.btnScaleAdd.isSelected = true
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                contentBinding.btnScaleAdd.isSelected = false
                onClickEventListener?.accept(ClickEvent.ADD)
                return true
            }

            // The LONG_ADD event starts a continuous zoom-in. It lasts until the UP or CANCEL handled
            // in the touch listener sends STOP.
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                onClickEventListener?.accept(ClickEvent.LONG_ADD)
                contentBinding.btnScaleAdd.isSelected = true
            }
        })

    /**
     * Orientation and gravity are set before initListener, whose first use of contentBinding
     * inflates the children.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initListener()
    }

    private fun initListener() {
        // The detector consumes DOWN and a quick tap's UP by returning true. After a long press,
        // its UP is not consumed, so control falls through to here and STOP is sent to end the
        // continuous zoom.
        contentBinding.btnScaleMinus.setOnTouchListener { _, event ->
            var result = _minusGestureDetector.onTouchEvent(event)
            if (!result) {
                // Masking drops the pointer index, so a second finger's POINTER_UP falls into
                // else; only the final UP or a cancel sends STOP.
                when (event.action and MotionEvent.ACTION_MASK) {
                    // An UP after the finger left the tap region without a long press is also left
                    // unconsumed, so STOP is sent even though no zoom code came before it.
                    MotionEvent.ACTION_UP -> {
                        contentBinding.btnScaleMinus.isSelected = false
                        onClickEventListener?.accept(ClickEvent.STOP)
                    }
                    // A cancelled touch clears the pressed state and sends STOP.
                    MotionEvent.ACTION_CANCEL -> {
                        contentBinding.btnScaleMinus.isSelected = false
                        onClickEventListener?.accept(ClickEvent.STOP)
                    }
                    else -> {
                        // Other unconsumed actions, such as MOVE, are passed on with the
                        // detector's result unchanged.
                        return@setOnTouchListener result
                    }
                }
                // UP and CANCEL count as handled once STOP has been sent.
                result = true
            }
            return@setOnTouchListener result
        }

        // Mirrors the minus button: a tap sends ADD, a hold sends LONG_ADD, and the unconsumed UP
        // or CANCEL sends STOP.
        contentBinding.btnScaleAdd.setOnTouchListener { _, event ->
            var result = _addGestureDetector.onTouchEvent(event)
            if (!result) {
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        contentBinding.btnScaleAdd.isSelected = false
                        onClickEventListener?.accept(ClickEvent.STOP)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        contentBinding.btnScaleAdd.isSelected = false
                        onClickEventListener?.accept(ClickEvent.STOP)
                    }
                    else -> {
                        // DOWN never reaches this branch because onDown returns true; actions such
                        // as MOVE return the detector's false result.
                        return@setOnTouchListener result
                    }
                }
                result = true
            }
            return@setOnTouchListener result
        }
    }
}
