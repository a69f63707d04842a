/*
 * Draws a horizontal battery gauge: a rounded outlined body, a smaller head on its right and a
 * fill bar whose width follows batteryLevel. The init block reads XML attributes through
 * parseAttr, whose assignments run the property setters, then configures each Paint from those
 * properties. onSizeChanged turns the size, padding, stroke width and offset into the body, head
 * and bar rectangles, and the batteryLevel setter calls it again so the bar width tracks the
 * level. onDraw paints the outline, then the head, then the bar. It picks the warning colour when
 * the level is at or under warningLevel and shows an "Empty" state at zero.
 */
package com.braradex.core.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.braradex.core.ui.R

class BatteryProgressView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    styleAttr: Int = 0
) : View(ctx, attributeSet, styleAttr) {

    companion object {
        private const val TAG = "BatteryProgressView"
        private const val TEXT_SIZE_RATIO = 0.5F

        private const val DEFAULT_TEXT_COLOR = Color.DKGRAY
        private const val DEFAULT_WARNING_COLOR = Color.RED
        private const val DEFAULT_BATTERY_HEAD_COLOR = Color.WHITE
        private const val DEFAULT_CHARGING_COLOR = Color.DKGRAY
        private const val DEFAULT_BACKGROUND_COLOR = Color.LTGRAY
        private const val DEFAULT_BATTERY_LEVEL_COLOR = Color.GREEN

        private const val DEFAULT_CHARGING_STATE = false
        private const val DEFAULT_BATTERY_LEVEL = 70
        private const val DEFAULT_WARNING_LEVEL = 30
    }

    var isCharging: Boolean = DEFAULT_CHARGING_STATE
        set(isCharging){
            field = isCharging
            invalidate()
        }

    /**
     * This setter recolours the bar paint even during a warning state, but drawBatteryLevel picks
     * the colour again on every draw, so the displayed colour still follows the level.
     */
    var batteryLevelColor: Int = DEFAULT_BATTERY_LEVEL_COLOR
        set(color){
            field = color
            batteryLevelPaint.color = color
            invalidate()
        }

    var warningColor: Int = DEFAULT_WARNING_COLOR
        set(color){
            field = color
            batteryLevelPaint.color = color
            invalidate()
        }

    var backgroundRectColor: Int = DEFAULT_BACKGROUND_COLOR
        set(color){
            field = color
            backgroundPaint.color = color
            invalidate()
        }

    var batteryHeadColor: Int = DEFAULT_BATTERY_HEAD_COLOR
        set(color){
            field = color
            batteryHeadPaint.color = color
            invalidate()
        }

    var chargingColor: Int = DEFAULT_CHARGING_COLOR
        set(color){
            field = color
            chargingLogoPaint.color = color
            invalidate()
        }

    var textColor: Int = DEFAULT_TEXT_COLOR
        set(color){
            field = color
            textValuePaint.color = color
            invalidate()
        }

    /**
     * Clamped to 0..100. A new level recomputes the bar rectangle and the fill colour at once.
     */
    var batteryLevel: Int = DEFAULT_BATTERY_LEVEL
        set(level) {
            field = when{
                level > 100 -> 100
                level < 0 -> 0
                else -> level
            }
            // The comparison is inclusive, so a level of 30 with warningLevel 30 already uses
            // warningColor.
            if (field <= warningLevel)
                batteryLevelPaint.color = warningColor
            else
                batteryLevelPaint.color = batteryLevelColor

            // This reruns the layout maths with the current size to move the bar's right edge.
            // During construction width and height are still 0, so the rectangles stay provisional
            // until the view is laid out and onSizeChanged runs with the real size.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    var warningLevel: Int = DEFAULT_WARNING_LEVEL
        set(level) {
            // Nothing is invalidated here, and the bar only shows a new threshold at the next
            // draw, when drawBatteryLevel compares against it.
            field = level }

    private var contentHeight = 0
    private var contentWidth = 0
    /**
     * This is the gap in pixels between the outline and the fill bar. parseAttr replaces it with
     * battery_offset, whose default is 4.
     */
    private var mainContentOffset = 20
    private var batteryHeadWidth = 0

    /**
     * The corner radius is shared by the body outline and the head, and comes from
     * battery_stroke_radius.
     */
    private var batteryRadius = 1F
    private val backgroundRect = Rect()
    private val batteryLevelRect = Rect()
    private val batteryHeadRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textValuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val batteryHeadPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val batteryLevelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val chargingLogoPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val backgroundRectF = RectF()

    init {
        parseAttr(attributeSet)

        batteryLevelPaint.apply {
            style = Paint.Style.FILL
            color = batteryLevelColor
        }

        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = backgroundRectColor
        }

        backgroundPaintStroke.apply {
            style = Paint.Style.STROKE
        }

        batteryHeadPaint.apply {
            style = Paint.Style.FILL
            color = batteryHeadColor
        }

        chargingLogoPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = chargingColor
            strokeWidth = 5F
        }

        textValuePaint.apply {
            textAlign = Paint.Align.CENTER
            color = textColor
        }

    }

    private fun parseAttr(attrs: AttributeSet?) {
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BatteryProgressView,
            0,
            0
        )

        // batteryLevel is assigned before warningLevel is read, so its setter's colour choice uses
        // the default threshold. The next draw corrects it.
        isCharging = ta.getBoolean(R.styleable.BatteryProgressView_charging, DEFAULT_CHARGING_STATE)

        batteryLevel =
            ta.getInteger(R.styleable.BatteryProgressView_battery_level, DEFAULT_BATTERY_LEVEL)
        warningLevel =
            ta.getInteger(R.styleable.BatteryProgressView_warning_level, DEFAULT_WARNING_LEVEL)

        batteryLevelColor = ta.getColor(
            R.styleable.BatteryProgressView_normal_fill_color,
            DEFAULT_BATTERY_LEVEL_COLOR
        )

        backgroundRectColor = ta.getColor(
            R.styleable.BatteryProgressView_background_fill_color,
            DEFAULT_BACKGROUND_COLOR
        )
        warningColor =
            ta.getColor(R.styleable.BatteryProgressView_warning_fill_color, DEFAULT_WARNING_COLOR)

        batteryHeadColor = ta.getColor(
            R.styleable.BatteryProgressView_battery_head_color,
            DEFAULT_BATTERY_HEAD_COLOR
        )

        chargingColor =
            ta.getColor(R.styleable.BatteryProgressView_charging_color, DEFAULT_CHARGING_COLOR)
        textColor = ta.getColor(R.styleable.BatteryProgressView_text_color, DEFAULT_TEXT_COLOR)

        // When no stroke colour is set, the outline falls back to the head's default colour.
        backgroundPaintStroke.color =
            ta.getColor(R.styleable.BatteryProgressView_battery_stroke_color, DEFAULT_BATTERY_HEAD_COLOR)
        val strokeWidth =
            ta.getDimensionPixelOffset(R.styleable.BatteryProgressView_battery_stroke_width, 2)

        batteryRadius =
            ta.getDimension(R.styleable.BatteryProgressView_battery_stroke_radius, 1f)

        Log.e(TAG, "parseAttr: $strokeWidth")

        // Only the stroke paint gets this width, and onSizeChanged derives the body inset, the
        // head width and the bar inset from it.
        backgroundPaintStroke.strokeWidth = strokeWidth.toFloat()

        mainContentOffset =
            ta.getDimension(R.styleable.BatteryProgressView_battery_offset, 4f).toInt()

        // The TypedArray must be recycled once all attributes have been read.
        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, xPrevOld: Int, yOld: Int) {
        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom

        // The text size is half the content height, for example 100 px tall content gives 50 px
        // text.
        textValuePaint.textSize = contentHeight * TEXT_SIZE_RATIO

        val strokeWidth = backgroundPaintStroke.strokeWidth.toInt()
        // The head width is 1.5 times the stroke width, truncated, so a stroke of 2 gives 3.
        batteryHeadWidth = (strokeWidth * 1.5F).toInt()

        // Left, top and bottom are inset by the stroke width so the centred stroke stays inside
        // the view. The right edge stops short by the head width to leave room for the head.
        backgroundRect.set(strokeWidth, strokeWidth, contentWidth - batteryHeadWidth, contentHeight - strokeWidth)

        // The head spans the middle half of the body's height, for example 26..74 for a body from
        // 2 to 98.
        val top = backgroundRect.top.plus(backgroundRect.height() / 4F)
        val bottom = backgroundRect.bottom.minus(backgroundRect.height() / 4F)

        batteryHeadRect.set(
            backgroundRect.right.toFloat(),
            top,
            (backgroundRect.right + batteryHeadWidth).toFloat(),
            bottom
        )

        // drawRoundRect takes a RectF, so the body is mirrored into a float rectangle.
        backgroundRectF.set(backgroundRect)


        // The bar is inset by the stroke plus the offset on every side, for example 2 + 4 = 6.
        val batteryLevelOffset: Int = (backgroundPaintStroke.strokeWidth + mainContentOffset).toInt()

        // Take w=200, h=100, no padding, stroke 2, offset 4 and level 70: the body is
        // (2,2,197,98), width 195, so the bar is (8, 8, 8 + 183*0.7 = 136, 92).
        batteryLevelRect.set(
            (backgroundRect.left + batteryLevelOffset),
            (backgroundRect.top + batteryLevelOffset),
            (backgroundRect.left + batteryLevelOffset + (backgroundRect.width() - 2 * batteryLevelOffset) * (batteryLevel/100.0)).toInt(),
            (backgroundRect.bottom - batteryLevelOffset)
        )
    }

    /**
     * The bar is drawn last so it sits on top of the outline.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawBatteryHead(canvas)
        drawBatteryLevel(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(backgroundRectF, batteryRadius, batteryRadius, backgroundPaintStroke)
    }

    private fun drawBatteryHead(canvas: Canvas) {
        canvas.drawRoundRect(batteryHeadRect, batteryRadius, batteryRadius, batteryHeadPaint)
        val xLeft = batteryHeadRect.left
        val xRight = batteryHeadRect.bottom
        val yTop = batteryHeadRect.top

        // Square off the head's left corners where it joins the body
        canvas.drawRect(xLeft, yTop, xLeft + batteryRadius, yTop + batteryRadius, batteryHeadPaint)
        canvas.drawRect(xLeft, xRight - batteryRadius, xLeft + batteryRadius, xRight, batteryHeadPaint)


    }

    private fun drawBatteryLevel(canvas: Canvas) {

        if (batteryLevel <= warningLevel)
            batteryLevelPaint.color = warningColor
        else
            batteryLevelPaint.color = batteryLevelColor

        // A level of zero shows the empty state instead of a zero-width bar.
        if (batteryLevel == 0)
            drawBatteryEmptyStatus(canvas)
        else
            canvas.drawRect(batteryLevelRect, batteryLevelPaint)

    }

    private fun drawCurrentBatteryValueText(canvas: Canvas) {
        // Zero shows "Empty" and any other level shows its number. With centre alignment, x is the
        // text's centre at 45% of the width and y its baseline at 70% of the height.
        val battery = if (batteryLevel == 0) "Empty" else batteryLevel.toString()
        canvas.drawText(
            battery,
            (contentWidth * 0.45).toFloat(),
            (contentHeight * 0.7).toFloat(),
            textValuePaint
        )
    }

    private fun drawChargingLogo(canvas: Canvas) {
    }

    /**
     * Covers the body with the background fill, redraws its outline, then draws the "Empty"
     * label on top. The fixed corner radius of 50 ignores batteryRadius.
     */
    private fun drawBatteryEmptyStatus(canvas: Canvas){
        canvas.drawRoundRect(RectF(backgroundRect), 50F, 50F, backgroundPaint)
        canvas.drawRoundRect(RectF(backgroundRect), 50F, 50F, backgroundPaintStroke)
        canvas.drawText(
            "Empty",
            (contentWidth * 0.45).toFloat(),
            (contentHeight * 0.7).toFloat(),
            textValuePaint
        )
    }
}
