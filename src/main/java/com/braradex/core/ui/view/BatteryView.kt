package com.braradex.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.braradex.core.ui.R

/**
 * A battery outline with a head on the right, filled to batteryLevel percent: in
 * battery_level_color, red at or below warningLevel, and with a charging bolt when isCharging.
 */
class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var batteryLevel: Int = 100
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    var isCharging: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val warningLevel: Int
    private val levelColor: Int
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyleAttr, 0)
        batteryLevel = a.getInt(R.styleable.BatteryView_battery_level, 100)
        levelColor = a.getColor(R.styleable.BatteryView_battery_level_color, Color.GREEN)
        isCharging = a.getBoolean(R.styleable.BatteryView_charging, false)
        border.color = a.getColor(R.styleable.BatteryView_outer_border_color, Color.WHITE)
        border.strokeWidth = a.getDimension(
            R.styleable.BatteryView_outer_border_stroke_width,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        )
        warningLevel = a.getInt(R.styleable.BatteryView_warning_level, 20)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val sw = border.strokeWidth
        val headWidth = width * 0.08f
        val body = RectF(sw / 2, sw / 2, width - headWidth - sw / 2, height - sw / 2)
        val radius = height * 0.15f
        canvas.drawRoundRect(body, radius, radius, border)
        fill.color = border.color
        rect.set(body.right, height * 0.3f, width.toFloat(), height * 0.7f)
        canvas.drawRect(rect, fill)
        val gap = sw * 1.5f
        rect.set(body.left + gap, body.top + gap, body.left + gap + (body.width() - 2 * gap) * batteryLevel / 100f, body.bottom - gap)
        fill.color = if (batteryLevel <= warningLevel && !isCharging) Color.RED else levelColor
        canvas.drawRect(rect, fill)
        if (isCharging) {
            val cx = body.centerX()
            val cy = body.centerY()
            val h = body.height() * 0.35f
            fill.color = border.color
            val bolt = android.graphics.Path().apply {
                moveTo(cx + h * 0.2f, cy - h)
                lineTo(cx - h * 0.45f, cy + h * 0.1f)
                lineTo(cx, cy + h * 0.1f)
                lineTo(cx - h * 0.2f, cy + h)
                lineTo(cx + h * 0.45f, cy - h * 0.1f)
                lineTo(cx, cy - h * 0.1f)
                close()
            }
            canvas.drawPath(bolt, fill)
        }
    }
}
