/*
 * Describes one coloured span for the schedule ruler, and turns a date plus a clock time into
 * epoch milliseconds.
 */
package com.braradex.core.ui.view.scheduletimeruler.model

import androidx.annotation.ColorRes
import java.util.Calendar
import java.util.Date

/**
 * One span drawn on the schedule ruler, for example a recording or an alarm event, from startTime
 * to endTime (epoch milliseconds) in the colour resource [color]; [data] is what the span stands for.
 */
data class CardModel(
    val startTime: Long,
    val endTime: Long,
    @ColorRes val color: Int,
    val data: Any? = null,
)

/**
 * Epoch milliseconds of hour:minute:second on this date's day in the default time zone; hour 24 is
 * midnight at the end of the day.
 */
fun Date.toDayTime(hour: Int, minute: Int, second: Int): Long = Calendar.getInstance().run {
    time = this@toDayTime
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    /**
     * Adds rather than sets the fields, so overflow carries: hour 24 gives the next day's
     * midnight, and minute 90 adds an hour and a half.
     */
    add(Calendar.HOUR_OF_DAY, hour)
    add(Calendar.MINUTE, minute)
    add(Calendar.SECOND, second)
    timeInMillis
}
