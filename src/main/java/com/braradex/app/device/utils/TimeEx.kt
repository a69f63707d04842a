/*
 * Extension functions that turn a millisecond Long into duration or date-time text, and compare
 * two Dates by calendar day. Each asTime variant returns an empty string for zero or negative
 * input, or when DateUtil throws.
 */
package com.braradex.app.device.utils

import com.brirolin.base.toolkit.DateUtil
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 毫秒数转时长字符串（格式：hh:mm:ss，无小时时为 mm:ss）
 * */
fun Long.formatTime() = (this / 1000).let {
    // Example: 3725000 ms is 3725 s, so hour 1, minute 2, second 5, which gives "01:02:05".
    val hour = it / 3600
    val minute = it % 3600 / 60
    val second = it % 60

    var timeStr = ""
    // The hour part is left out when it is zero, so 65000 ms gives "01:05".
    timeStr += if (hour > 9) "$hour:" else if (hour > 0) "0${hour}:" else ""
    timeStr += if (minute > 9) "$minute:" else if (minute > 0) "0$minute:" else "00:"
    timeStr += if (second > 9) "$second" else if (second > 0) "0$second" else "00"
    timeStr
}

/**
 * 长整型数转时间字符串
 * */
fun Long.asTime(): String {
    if (this <= 0) {
        return ""
    }
    // runCatching turns any exception from DateUtil into an empty string instead of letting it
    // propagate.
    return kotlin.runCatching {
        DateUtil.getStrToTime(this)
    }.getOrDefault("")
}

/**
 * 基于指定时区转换
 * */
fun Long.asTime(timeZone: TimeZone): String {
    if (this <= 0) {
        return ""
    }
    return kotlin.runCatching {
        DateUtil.getStrToTime(this, timeZone)
    }.getOrDefault("")
}

/**
 * 长整型数转带毫秒的时间字符串
 * */
fun Long.asTimeWithMs(): String {
    if (this <= 0) {
        return ""
    }
    return kotlin.runCatching {
        DateUtil.getStrToTimeWithMs(this)
    }.getOrDefault("")
}


fun Date.isSameDay(date: Date): Boolean {
    // Calendar.getInstance uses the default time zone, so "same day" is judged in the device's
    // zone.
    val calender1 = Calendar.getInstance()
    val calender2 = Calendar.getInstance()
    calender1.time = this
    calender2.time = date
    return calender1.get(Calendar.YEAR) == calender2.get(Calendar.YEAR)
            && calender1.get(Calendar.MONTH) == calender2.get(Calendar.MONTH)
            && calender1.get(Calendar.DAY_OF_MONTH) == calender2.get(Calendar.DAY_OF_MONTH)
}
