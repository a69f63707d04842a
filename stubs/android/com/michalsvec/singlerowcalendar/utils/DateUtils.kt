// Stand-in for SingleRowCalendar's DateUtils (com.github.michalsvec:single-row-calendar), which no reachable registry
// serves: past dates and the day number and short month name of a date, in the device's locale.
package com.michalsvec.singlerowcalendar.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /** The [count] days before today, newest first (yesterday, the day before, ...), at the current time of day. */
    fun getPastDates(count: Int): List<Date> = (1..count).map { i ->
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -i) }.time
    }

    /** The day of the month, two digits ("05"). */
    fun getDayNumber(date: Date): String = SimpleDateFormat("dd", Locale.getDefault()).format(date)

    /** The month's three-letter name ("Jan"). */
    fun getMonth3LettersName(date: Date): String = SimpleDateFormat("MMM", Locale.getDefault()).format(date)
}
