// Stand-in for WheelPicker's TimePickerView (io.github.zyyoona7:pickerview), which no reachable registry serves:
// two wheels (NumberPickers) for a 24-hour time, hours 00-23 and minutes 00-59.
package com.zyyoona7.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker

open class TimePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hourWheel = wheel(23)
    private val minuteWheel = wheel(59)

    /** Seconds are kept as given; this picker shows no seconds wheel. */
    var selectedSecond: Int = 0
        private set

    val selectedHour: Int get() = hourWheel.value
    val selectedMinute: Int get() = minuteWheel.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hourWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minuteWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun wheel(max: Int) = NumberPicker(context).apply {
        minValue = 0
        maxValue = max
        wrapSelectorWheel = true
        setFormatter { String.format("%02d", it) }
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    fun setTimeFor24(hour: Int, minute: Int, second: Int) {
        hourWheel.value = hour.coerceIn(0, 23)
        minuteWheel.value = minute.coerceIn(0, 59)
        selectedSecond = second.coerceIn(0, 59)
    }
}
