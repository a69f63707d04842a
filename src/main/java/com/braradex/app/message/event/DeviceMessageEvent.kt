/*
 * Carries one device's basic info as a single immutable event value.
 */
package com.braradex.app.message.event

import com.brirolin.core.device.manage.DeviceInfoBasic

data class DeviceMessageEvent(
    val deviceInfoBasic: DeviceInfoBasic
)
