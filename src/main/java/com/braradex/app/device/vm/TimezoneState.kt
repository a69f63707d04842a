/*
 * Pairs a current timezone name with its DeviceTimezone details.
 */
package com.braradex.app.device.vm

import com.brirolin.core.device.manage.DeviceTimezone

data class TimezoneState(
    val timezoneName: String,  //当前时区名称
    val timezoneInfo: DeviceTimezone
)
