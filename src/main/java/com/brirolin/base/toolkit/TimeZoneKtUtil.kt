/*
 * Formats the default zone's offset at the current instant, daylight saving included.
 */
package com.brirolin.base.toolkit

import java.util.TimeZone

object TimeZoneKtUtil {

    /**
     * The phone's current time zone as a UTC offset, e.g. "UTC+08:00" or "UTC-05:30", the form the
     * cloud takes for a device's zone.
     */
    @JvmStatic
    fun forceUTC(): String {
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val sign = if (offsetMinutes < 0) "-" else "+"
        // Division truncates toward zero, so the sign is taken apart: -330 minutes gives "-", then
        // 05:30.
        val abs = Math.abs(offsetMinutes)
        return String.format("UTC%s%02d:%02d", sign, abs / 60, abs % 60)
    }
}
