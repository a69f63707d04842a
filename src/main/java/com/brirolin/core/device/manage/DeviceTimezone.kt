package com.brirolin.core.device.manage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A device's time zone as the cloud keeps it (device_time_zone): one or two comma-separated parts,
 * each a zone id ("Asia/Shanghai") or a UTC/GMT offset ("UTC+08:00", "GMT-5").
 */
data class DeviceTimezone(val value: String?) {

    /** The zone, from the first part that names one; null when none does. */
    fun format(): TimeZone? {
        value?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { part ->
            parse(part)?.let { return it }
        }
        return null
    }

    /** The device's current time ("yyyy-MM-dd HH:mm:ss") in its zone; "" without a zone. */
    val deviceTime: String
        get() {
            val zone = format() ?: return ""
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = zone }.format(Date())
        }

    private fun parse(part: String): TimeZone? {
        val offset = Regex("^(?:UTC|GMT)?\\s*([+-])(\\d{1,2})(?::?(\\d{2}))?$", RegexOption.IGNORE_CASE).find(part)
        if (offset != null) {
            val (sign, h, m) = offset.destructured
            return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", sign, h.toInt(), if (m.isEmpty()) 0 else m.toInt()))
        }
        if (part.equals("UTC", true) || part.equals("GMT", true)) return TimeZone.getTimeZone("GMT")
        return TimeZone.getAvailableIDs().firstOrNull { it == part }?.let { TimeZone.getTimeZone(it) }
    }
}
